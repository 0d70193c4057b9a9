/*
 * Converts notification settings both ways between UpdateAreaConnectionDTO and
 * GarbageNotificationSettings. Each direction first maps the global notification time through
 * NotificationTimeMapper. It then maps the per-type list through the list helpers on
 * NotificationSettingsMapper and copies notificationsEnabled unchanged. A null from either step
 * ends the method with a PropertyMappingFailure that names the domain property which could not be
 * mapped.
 */
package app.wastemanagement.mapping

import app.mapping3.mapListToData
import app.mapping3.mapListToDomain
import app.area.GarbageNotificationSettings
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import garbage.model.UpdateAreaConnectionDTO

/**
 * Holds one collaborator for the single global time and one for each per-type entry. It keeps no
 * other state, so one instance serves both directions.
 */
class NotificationSettingsMapper2(
    private val notificationTimeMapper: NotificationTimeMapper,
    private val notificationSettingsPerGarbageTypeMapper: NotificationSettingsMapper,
) : Mapper<UpdateAreaConnectionDTO, GarbageNotificationSettings> {
    /**
     * The global time is mapped before the per-type settings, and the first failure ends the
     * method. Per-type settings use mapListToDomain here, matching mapListToData in toData.
     */
    override fun toDomain(item: UpdateAreaConnectionDTO): Either<Failure, GarbageNotificationSettings> {
        val globalNotificationTime = notificationTimeMapper.toDomain(item.globalNotificationTime).getOrNull()
            ?: return left(
                Failure.PropertyMappingFailure(
                    NotificationSettingsMapper2::class,
                    GarbageNotificationSettings::globalNotificationTime
                )
            )
        // Reached only when the global time mapped. A Left from the list helper becomes null
        // through getOrNull, so its own failure detail is replaced by this property failure.
        val notificationSettingsPerGarbageType = notificationSettingsPerGarbageTypeMapper
            .mapListToDomain(item.notificationSettingsPerGarbageType).getOrNull()
            ?: return left(
                Failure.PropertyMappingFailure(
                    NotificationSettingsMapper2::class,
                    GarbageNotificationSettings::notificationSettingsPerGarbageType
                )
            )
        // notificationsEnabled is a plain value that needs no mapper, so it is passed straight
        // through.
        return right(
            GarbageNotificationSettings(
                globalNotificationTime = globalNotificationTime,
                notificationsEnabled = item.notificationsEnabled,
                notificationSettingsPerGarbageType = notificationSettingsPerGarbageType,
            )
        )
    }

    override fun toData(item: GarbageNotificationSettings): Either<Failure, UpdateAreaConnectionDTO> {
        val globalNotificationTime = notificationTimeMapper.toData(item.globalNotificationTime).getOrNull()
            ?: return left(
                Failure.PropertyMappingFailure(
                    NotificationSettingsMapper2::class,
                    GarbageNotificationSettings::globalNotificationTime
                )
            )
        val notificationSettingsPerGarbageType = notificationSettingsPerGarbageTypeMapper
            .mapListToData(item.notificationSettingsPerGarbageType).getOrNull()
            ?: return left(
                Failure.PropertyMappingFailure(
                    NotificationSettingsMapper2::class,
                    GarbageNotificationSettings::notificationSettingsPerGarbageType
                )
            )
        return right(
            UpdateAreaConnectionDTO(
                globalNotificationTime = globalNotificationTime,
                notificationsEnabled = item.notificationsEnabled,
                notificationSettingsPerGarbageType = notificationSettingsPerGarbageType,
            )
        )
    }
}
