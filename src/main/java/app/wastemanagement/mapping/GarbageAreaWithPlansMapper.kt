/*
 * Builds a GarbageAreaConnectionWithArea from its DTO in three fallible steps: the area, the
 * global notification time and the per-type settings. After those steps it copies the plain
 * fields. The first step that yields null from getOrNull ends the mapping with a MappingFailure
 * naming this class and the domain property, so the later steps do not run.
 */
package app.wastemanagement.mapping

import app.mapping3.mapListToDomain
import app.area.GarbageAreaConnectionWithArea
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.GarbageAreaConnectionWithAreaDTO

class GarbageAreaWithPlansMapper(
    private val garbageAreaDataDomainMapper: GarbageAreaDataMapper.AreaPlanMapper,
    private val notificationDateTimeMapper: NotificationTimeMapper,
    private val notificationSettingsMapper: NotificationSettingsMapper
) : Mapper2<GarbageAreaConnectionWithAreaDTO, GarbageAreaConnectionWithArea> {

    override fun mapItem(item: GarbageAreaConnectionWithAreaDTO): Either<Failure, GarbageAreaConnectionWithArea> {
        // The area is mapped directly by AreaPlanMapper, not through GarbageAreaDataMapper's
        // subtype dispatch, so it is handled only as the with-plans shape.
        val garbageArea = garbageAreaDataDomainMapper.mapItem(item.garbageArea)
            .getOrNull() ?: return Failure.MappingFailure(
                GarbageAreaWithPlansMapper::class,
                GarbageAreaConnectionWithArea::garbageArea
            ).left()
        val globalNotificationTime = notificationDateTimeMapper.toDomain(item.globalNotificationTime)
            .getOrNull() ?: return Failure.MappingFailure(
                GarbageAreaWithPlansMapper::class,
                GarbageAreaConnectionWithArea::globalNotificationTime
            ).left()
        // This settings list goes through getOrNull, unlike the lists in GarbageAreaDataMapper
        // that go through getListOrEmpty. A failed list here therefore fails the whole connection.
        val notificationSettingsPerGarbageType =
            notificationSettingsMapper.mapListToDomain(item.notificationSettingsPerGarbageType)
                .getOrNull() ?: return Failure.MappingFailure(
                    GarbageAreaWithPlansMapper::class,
                    GarbageAreaConnectionWithArea::notificationSettingsPerGarbageType
                ).left()

        return GarbageAreaConnectionWithArea(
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
