/*
 * Models the three kinds of notification-setting change as a sealed, parcelable hierarchy, so they
 * can travel in a Bundle and a when over them can be exhaustive.
 */
package app.garbage.model

import android.os.Parcelable
import app.area.NotificationDateTime
import kotlinx.parcelize.Parcelize

sealed interface AdvancedChange : Parcelable {
    @Parcelize
    data class Global(val notificationTime: NotificationDateTime) : AdvancedChange

    @Parcelize
    data class ChangeAdvanced(val garbageType: String, val notificationTime: NotificationDateTime) : AdvancedChange

    @Parcelize
    data class AddAdvanced(val garbageTypes: List<String>) : AdvancedChange
}
