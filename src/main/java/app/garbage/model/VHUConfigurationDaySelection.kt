/*
 * Selectable option for how many days before a collection a notification fires.
 */
package app.garbage.model

import com.evtevan.cities.R
import android.content.Context

data class VHUConfigurationDaySelection(
    val checked: Boolean,
    val daysBefore: Int
) {

    /**
     * A value of 0 uses a text without arguments; 1 and every other value, negatives included,
     * pass the count as a string.
     */
    fun getLabel(context: Context): String =
        when (daysBefore) {
            0 -> context.getString(R.string.configuration_notification_days_0)
            1 -> context.getString(R.string.configuration_notification_days_1, daysBefore.toString())
            else -> context.getString(R.string.configuration_notification_days_n, daysBefore.toString())
        }
}
