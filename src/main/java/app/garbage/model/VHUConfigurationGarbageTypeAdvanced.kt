/*
 * List item for a garbage type with advanced notification settings. It copies its display fields
 * from the type setting and builds a styled summary of the global notification time.
 */
package app.garbage.model

import com.evtevan.cities.R
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.ColorInt
import app.area.GarbageTypeSetting
import app.area.NotificationDateTime
import app.extensions.findRange
import app.extensions.setSpanIfValid
import app.span.BoldSpan
import app.ui.list.EnabledItem

data class VHUConfigurationGarbageTypeAdvanced(
    override val enabled: Boolean,
    val additionalNotificationTimes: Set<NotificationDateTime>,
    val globalNotificationTime: NotificationDateTime,
    val type: GarbageTypeSetting,
    val useGlobalNotificationTime: Boolean
) : EnabledItem {

    /**
     * Copied once at construction, as is the colour below.
     */
    val typeName: String = type.displayName
    @get:ColorInt
    val typeBackgroundColor: Int = type.backgroundColor

    /**
     * Picks the text by how many days ahead the global time is set: 0 and 1 embed only the time,
     * and any other count embeds the time and the day count. It then finds where the time string
     * sits in that text and hands that range to setSpanIfValid to bold it.
     */
    fun getSummary(context: Context): CharSequence {
        val text: String =
            when (globalNotificationTime.daysBefore) {
                0 -> context.getString(R.string.configuration_notification_time_0, globalNotificationTime.time)
                1 -> context.getString(R.string.configuration_notification_time_1, globalNotificationTime.time)
                else -> context.getString(R.string.configuration_notification_time_n, globalNotificationTime.time, globalNotificationTime.daysBefore.toString())
            }
        return SpannableString(text).apply {
            setSpanIfValid(BoldSpan(), findRange(text, globalNotificationTime.time), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
