package app.garbage.model

import android.content.Context
import app.area.NotificationDateTime
import com.evtevan.cities.R

/**
 * The global notification row of an area's configuration: whether notifications are on and the
 * time they come at.
 */
data class NotificationSettingData(
    val isGlobalNotificationEnabled: Boolean,
    val time: NotificationDateTime,
) {
    val enabled: Boolean get() = isGlobalNotificationEnabled

    val dateTime: NotificationDateTime get() = time

    /** The time in words, as the garbage type rows describe it. */
    fun describe(context: Context): String = when (time.daysBefore) {
        0 -> context.getString(R.string.configuration_notification_time_0, time.time)
        1 -> context.getString(R.string.configuration_notification_time_1, time.time)
        else -> context.getString(R.string.configuration_notification_time_n, time.time, time.daysBefore.toString())
    }
}
