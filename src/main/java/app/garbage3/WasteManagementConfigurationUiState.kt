/*
 * Parcelable, immutable state of an area's notification configuration: the global switch and time,
 * plus settings for each garbage type that can hold extra notification times. Each edit method
 * returns a copy in which the list helpers swap the matching settings, found by type name.
 * configuration and toConnectionSettings map the same settings into two shapes: one keyed by area
 * id, the other by connection id. writeToParcel and CREATOR must handle the fields in the same
 * order.
 */
package app.garbage3

import android.os.Parcel
import android.os.Parcelable
import app.area.AreaNotificationSettings
import app.area.GarbageAreaNotificationSettings2
import app.area.GarbageNotificationSettings
import app.area.NotificationDateTime
import app.connection.AreaScheduleState
import app.connection.ConnectionSettingsState
import app.extensions.replaceFirstWhere
import app.extensions.replaceInSet
import app.extensions.replaceWhere
import app.garbage.model.UiDataGarbageAreaNotificationSettings as GarbageAreaNotificationSettings
import app.jobs.UiState
import kotlinx.parcelize.parcelableCreator

data class WasteManagementConfigurationUiState(
    val areaId: String,
    val garbageTypeSettings: List<GarbageAreaNotificationSettings> = listOf(),
    val globalNotificationTime: NotificationDateTime = NotificationDateTime(1, "18:00"),
    val initialDataLoaded: Boolean = false,
    val notificationsEnabled: Boolean = false,
    val pushNotificationsEnabled: Boolean = false,
) : UiState, Parcelable {

    /**
     * Derived properties are computed in the constructor, and copy runs that constructor, so every
     * edited state recomputes them.
     */
    val garbageTypeIds = garbageTypeSettings.map { it.garbageTypeSetting }

    private val garbageTypeIdsWithoutTimes = garbageTypeSettings
        .filter { it.additionalNotificationTimes.isEmpty() }
        .map { it.garbageTypeSetting }

    /**
     * Built eagerly for each state. For each type, garbageTypeName becomes garbageType and the
     * other three fields carry over unchanged.
     */
    val configuration: AreaScheduleState = AreaScheduleState(
        AreaNotificationSettings(
            areaId = areaId,
            notificationsEnabled = notificationsEnabled,
            globalNotificationTime = globalNotificationTime,
            notificationSettingsPerGarbageType = garbageTypeSettings.map {
                GarbageAreaNotificationSettings2(
                    additionalNotificationTimes = it.additionalNotificationTimes,
                    garbageType = it.garbageTypeName,
                    notificationsEnabled = it.notificationsEnabled,
                    useGlobalNotificationTime = it.useGlobalNotificationTime,
                )
            },
        ),
    )

    fun withNotificationsEnabled(notificationsEnabled: Boolean) =
        copy(notificationsEnabled = notificationsEnabled)

    /**
     * Keeps the settings list's order, not the order of the given names, and drops names that have
     * no matching setting.
     */
    fun getNamesOfTypes(garbageTypes: List<String>) = garbageTypeSettings
        .filter { garbageTypes.contains(it.garbageTypeName) }
        .map { it.garbageTypeSetting }

    /**
     * Returns false both for an unknown type and for a time the type does not hold.
     */
    fun hasNotificationAt(dateTime: NotificationDateTime, garbageType: String) =
        garbageTypeSettings
            .find { it.garbageTypeName == garbageType }
            ?.additionalNotificationTimes
            ?.contains(dateTime)
            ?: false

    /**
     * The global switch gates every type. With it off, any type reads as disabled whatever its own
     * flag says, and an unknown type is always false.
     */
    fun isTypeNotificationEnabled(garbageType: String) =
        if (notificationsEnabled) {
            garbageTypeSettings
                .find { it.garbageTypeName == garbageType }
                ?.notificationsEnabled ?: false
        } else false

    /**
     * Uses the same per-type mapping as configuration, but is keyed by the given connection id
     * instead of the area id.
     */
    fun toConnectionSettings(connectionId: String) =
        ConnectionSettingsState(
            connectionUuid = connectionId,
            settings = GarbageNotificationSettings(
                globalNotificationTime = globalNotificationTime,
                notificationsEnabled = notificationsEnabled,
                notificationSettingsPerGarbageType = garbageTypeSettings.map {
                    GarbageAreaNotificationSettings2(
                        additionalNotificationTimes = it.additionalNotificationTimes,
                        garbageType = it.garbageTypeName,
                        notificationsEnabled = it.notificationsEnabled,
                        useGlobalNotificationTime = it.useGlobalNotificationTime,
                    )
                },
            ),
        )

    /**
     * The predicate skips types that already hold the time, so only listed types that lack it get
     * a copy with the time added.
     */
    fun addDateTimeToTypes(
        garbageTypes: List<String>,
        dateTime: NotificationDateTime,
    ) = copy(
        garbageTypeSettings = garbageTypeSettings.replaceWhere(
            newValue = { it.addDateTime(dateTime) },
            predicate = { it.isInTypesWithoutDateTime(garbageTypes, dateTime) },
        ),
    )

    /**
     * Only the first setting with this type name is changed. replaceInSet receives the new time
     * first and the original second.
     */
    fun rescheduleDateTime(
        garbageType: String,
        dateTime: NotificationDateTime,
        originalDateTime: NotificationDateTime,
    ) = copy(
        garbageTypeSettings = garbageTypeSettings.replaceFirstWhere(
            newValue = { it.replaceDateTime(dateTime, originalDateTime) },
            predicate = { it.hasGarbageType(garbageType) },
        ),
    )

    /**
     * Removing a time that a type does not hold leaves that type's times equal, because minus of
     * an absent element changes nothing.
     */
    fun removeDateTimeFromTypes(
        garbageTypes: List<String>, dateTime: NotificationDateTime,
    ) = copy(
        garbageTypeSettings = garbageTypeSettings.replaceWhere(
            newValue = { it.withoutDateTime(dateTime) },
            predicate = { garbageTypes.contains(it.garbageTypeName) },
        ),
    )

    /**
     * Besides emptying the extra times, this sets useGlobalNotificationTime back to true for the
     * matching type.
     */
    fun clearDateTimesFor(garbageType: String) =
        copy(
            garbageTypeSettings = garbageTypeSettings.replaceWhere(
                newValue = { it.withAllDatesCleared() },
                predicate = { it.isGarbageTypeNamed(garbageType) },

                ),
        )

    /**
     * Changes only the first match. The effective state still depends on the global switch, as
     * isTypeNotificationEnabled shows.
     */
    fun setTypeNotificationsEnabled(garbageType: String, enabled: Boolean) =
        copy(
            garbageTypeSettings = garbageTypeSettings.replaceFirstWhere(
                predicate = { it.isNamedGarbageType(garbageType) },
                newValue = { it.withTypeNotification(enabled) },
            ),
        )

    fun withGlobalNotificationTime(globalNotificationTime: NotificationDateTime) =
        copy(globalNotificationTime = globalNotificationTime)

    /**
     * The flag is written to the type's useGlobalNotificationTime; the state's own
     * pushNotificationsEnabled stays unchanged.
     */
    fun setTypePushNotifications(garbageType: String, pushNotificationsEnabled: Boolean) =
        copy(
            garbageTypeSettings = garbageTypeSettings.replaceFirstWhere(
                predicate = { it.isGarbageTypeMatch(garbageType) },
                newValue = { it.withPushNotification(pushNotificationsEnabled) },
            ),
        )

    private fun GarbageAreaNotificationSettings.withoutDateTime(
        dateTime: NotificationDateTime,
    ) = copy(additionalNotificationTimes = additionalNotificationTimes - dateTime)

    /**
     * True only for a listed type name whose times do not already contain this one.
     */
    private fun GarbageAreaNotificationSettings.isInTypesWithoutDateTime(
        garbageTypes: List<String>, dateTime: NotificationDateTime,
    ) = garbageTypes.contains(garbageTypeName) && !additionalNotificationTimes.contains(dateTime)

    private fun GarbageAreaNotificationSettings.replaceDateTime(
        dateTime: NotificationDateTime,
        originalDateTime: NotificationDateTime,
    ) = copy(
        additionalNotificationTimes = additionalNotificationTimes.replaceInSet(
            dateTime, originalDateTime,
        ),
    )

    private fun GarbageAreaNotificationSettings.hasGarbageType(garbageType: String) =
        garbageTypeName == garbageType

    /**
     * toSet keeps the times free of duplicates. For example, times {A} plus B gives {A, B}, while
     * adding A again still gives {A}.
     */
    private fun GarbageAreaNotificationSettings.addDateTime(
        dateTime: NotificationDateTime,
    ) = copy(additionalNotificationTimes = (additionalNotificationTimes + dateTime).toSet())

    private fun GarbageAreaNotificationSettings.isGarbageTypeNamed(
        garbageType: String,
    ) = garbageTypeName == garbageType

    private fun GarbageAreaNotificationSettings.withAllDatesCleared() =
        copy(additionalNotificationTimes = setOf(), useGlobalNotificationTime = true)

    private fun GarbageAreaNotificationSettings.isNamedGarbageType(garbageType: String) =
        garbageTypeName == garbageType

    private fun GarbageAreaNotificationSettings.withTypeNotification(enabled: Boolean) =
        copy(notificationsEnabled = enabled)

    private fun GarbageAreaNotificationSettings.withPushNotification(
        enabled: Boolean,
    ) = copy(useGlobalNotificationTime = enabled)

    private fun GarbageAreaNotificationSettings.isGarbageTypeMatch(
        garbageType: String,
    ) = garbageTypeName == garbageType

    override fun describeContents() = 0

    /**
     * The write order is: area id, setting count, each setting, global time, then the three flags.
     * createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(areaId)
        // The count tells the reader how many settings to read back.
        dest.writeInt(garbageTypeSettings.size)
        garbageTypeSettings.forEach { it.writeToParcel(dest, flags) }
        globalNotificationTime.writeToParcel(dest, flags)
        // Booleans are written as 1 or 0 and read back as nonzero.
        dest.writeInt(if (initialDataLoaded) 1 else 0)
        dest.writeInt(if (notificationsEnabled) 1 else 0)
        dest.writeInt(if (pushNotificationsEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WasteManagementConfigurationUiState> {
        override fun createFromParcel(parcel: Parcel): WasteManagementConfigurationUiState {
            // The area id property is non-null, so the string written for it comes back non-null.
            val areaId = parcel.readString()!!
            val size = parcel.readInt()
            // Reads exactly size settings. With size 0 the range is empty and the list stays
            // empty.
            val settings = (0..<size).map { parcelableCreator<GarbageAreaNotificationSettings>().createFromParcel(parcel) }
            // Named arguments are evaluated in the order they are written, so the global time and
            // the three flags are read after the settings, matching the write order.
            return WasteManagementConfigurationUiState(
                areaId = areaId,
                garbageTypeSettings = settings,
                globalNotificationTime = NotificationDateTime.createFromParcel(parcel),
                initialDataLoaded = parcel.readInt() != 0,
                notificationsEnabled = parcel.readInt() != 0,
                pushNotificationsEnabled = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<WasteManagementConfigurationUiState?>(size)
    }
}
