/*
 * Maps a connection DTO that refers to its garbage area only by id into
 * GarbageAreaIdNotificationSettings. It runs the same two guarded steps as
 * GarbageAreaWithPlansMapper, global time and then per-type settings, but has no area to map.
 * Either failing step returns a MappingFailure naming this class and the failed property.
 * Otherwise the ids, userId and enabled flag are copied as they are.
 */
package app.wastemanagement.mapping

import app.mapping3.mapListToDomain
import app.area.GarbageAreaIdNotificationSettings
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.GarbageAreaConnectionWithAreaIdDTO

class GarbageSubAreaMapper(
    private val notificationDateTimeMapper: NotificationTimeMapper,
    private val notificationSettingsMapper: NotificationSettingsMapper
) : Mapper2<GarbageAreaConnectionWithAreaIdDTO, GarbageAreaIdNotificationSettings> {

    override fun mapItem(item: GarbageAreaConnectionWithAreaIdDTO): Either<Failure, GarbageAreaIdNotificationSettings> {
        val globalNotificationTime = notificationDateTimeMapper.toDomain(item.globalNotificationTime)
            .getOrNull() ?: return Failure.MappingFailure(
                GarbageSubAreaMapper::class,
                GarbageAreaIdNotificationSettings::globalNotificationTime
            ).left()
        val notificationSettingsPerGarbageType =
            notificationSettingsMapper.mapListToDomain(item.notificationSettingsPerGarbageType)
                .getOrNull() ?: return Failure.MappingFailure(
                    GarbageSubAreaMapper::class,
                    GarbageAreaIdNotificationSettings::notificationSettingsPerGarbageType
                ).left()

        // garbageAreaId is passed on as the raw id; no area is looked up or mapped here.
        return GarbageAreaIdNotificationSettings(
            cityId = item.cityId,
            garbageAreaId = item.garbageAreaId,
            globalNotificationTime = globalNotificationTime,
            id = item.id,
            notificationsEnabled = item.notificationsEnabled,
            notificationSettingsPerGarbageType = notificationSettingsPerGarbageType,
            userId = item.userId
        ).right()
    }
}
