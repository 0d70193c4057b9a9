package app.dorvara.mapping

import app.area.GarbageAreaNotificationSettings
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.GarbageAreaConnectionWithAreaDto

/**
 * An item maps only if its area, global time and per-type settings all map. The first failure
 * stops the rest and names its field.
 */
class GarbageAreaWithPlansMapper(
    private val garbageAreaDataDomainMapper: GarbageAreaDataMapper.AreaPlanMapper,
    private val notificationDateTimeMapper: NotificationTimeMapper,
    private val notificationSettingsMapper: NotificationSettingsMapper
) : Mapper2<GarbageAreaConnectionWithAreaDto, GarbageAreaNotificationSettings> {

    override fun mapItem(item: GarbageAreaConnectionWithAreaDto): Either<Failure, GarbageAreaNotificationSettings> {
        // item.garbageArea goes to AreaPlanMapper, so only the with-plans area shape is handled
        // here.
        val garbageArea = garbageAreaDataDomainMapper.mapItem(item.garbageArea)
            .getOrNull() ?: return Failure.MappingFailure(
                GarbageAreaWithPlansMapper::class,
                GarbageAreaNotificationSettings::garbageArea
            ).left()
        val globalNotificationTime = notificationDateTimeMapper.mapItemToDomain(item.globalNotificationTime)
            .getOrNull() ?: return Failure.MappingFailure(
                GarbageAreaWithPlansMapper::class,
                GarbageAreaNotificationSettings::globalNotificationTime
            ).left()
        val notificationSettingsPerGarbageType =
            notificationSettingsMapper.mapListToDomain(item.notificationSettingsPerGarbageType)
                .getOrNull() ?: return Failure.MappingFailure(
                    GarbageAreaWithPlansMapper::class,
                    GarbageAreaNotificationSettings::notificationSettingsPerGarbageType
                ).left()

        // The ids, cityId, userId and enabled flag are copied without checks.
        return GarbageAreaNotificationSettings(
            cityId = item.cityId,
            garbageArea = garbageArea,
            globalNotificationTime = globalNotificationTime,
            id = item.id,
            notificationsEnabled = item.notificationsEnabled,
            notificationSettingsPerGarbageType = notificationSettingsPerGarbageType,
            userId = item.userId
        ).right()
    }
}
