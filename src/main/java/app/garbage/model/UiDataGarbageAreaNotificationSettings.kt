/*
 * Parcelable snapshot of one garbage type's notification settings within an area.
 */
package app.garbage.model

import android.os.Parcelable
import app.area.GarbageTypeSetting
import app.area.NotificationDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiDataGarbageAreaNotificationSettings(
    val additionalNotificationTimes: Set<NotificationDateTime>,
    val garbageTypeSetting: GarbageTypeSetting,
    val notificationsEnabled: Boolean,
    val useGlobalNotificationTime: Boolean
) : Parcelable {
    /**
     * Parcelize writes only constructor properties, so this is recomputed from garbageTypeSetting
     * after unparceling.
     */
    val garbageTypeName = garbageTypeSetting.garbageType
}
