/*
 * Converts area notification settings in both directions between ConnectWithAreaDTO and the domain
 * AreaNotificationSettings. NotificationTimeMapper handles the global time and
 * NotificationSettingsMapper handles the per-garbage-type list. Each direction maps the time first
 * and then the list. It returns a MappingFailure at the first null from getOrNull; otherwise it
 * copies areaId and notificationsEnabled unchanged. Because the time is checked first, an item
 * with both a bad time and a bad list reports only the time.
 */
package app.wastemanagement.mapping

import app.mapping3.mapListToData
import app.mapping3.mapListToDomain
import app.area.AreaNotificationSettings
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import garbage.model.ConnectWithAreaDTO

class GarbageNotificationSettingsMapper(
    private val notificationTimeMapper: NotificationTimeMapper,
    private val notificationSettingsPerGarbageTypeMapper: NotificationSettingsMapper
) : Mapper<ConnectWithAreaDTO, AreaNotificationSettings> {

    override fun toDomain(item: ConnectWithAreaDTO): Either<Failure, AreaNotificationSettings> {
        val globalNotificationTime = notificationTimeMapper.toDomain(item.globalNotificationTime)
            .getOrNull() ?: return Failure.MappingFailure(
                GarbageNotificationSettingsMapper::class,
                AreaNotificationSettings::globalNotificationTime
            ).left()
        // The list is mapped entry by entry with NotificationSettingsMapper, which in turn maps
        // each entry's additional times.
        val notificationsPerGarbageType =
            notificationSettingsPerGarbageTypeMapper.mapListToDomain(item.notificationSettingsPerGarbageType)
                .getOrNull() ?: return Failure.MappingFailure(
                    GarbageNotificationSettingsMapper::class,
                    AreaNotificationSettings::notificationSettingsPerGarbageType
                ).left()

        // Only the time and the list need a mapper; the other two fields pass straight through.
        return AreaNotificationSettings(
            areaId = item.areaId,
            globalNotificationTime = globalNotificationTime,
            notificationsEnabled = item.notificationsEnabled,
            notificationSettingsPerGarbageType = notificationsPerGarbageType
        ).right()
    }

    /**
     * The data direction mirrors toDomain. Its failures still name domain-side properties.
     */
    override fun toData(item: AreaNotificationSettings): Either<Failure, ConnectWithAreaDTO> {
        val globalNotificationTime = notificationTimeMapper.toData(item.globalNotificationTime)
            .getOrNull() ?: return Failure.MappingFailure(
                GarbageNotificationSettingsMapper::class,
                AreaNotificationSettings::globalNotificationTime
            ).left()
        // The per-type entries are mapped back with mapListToData, each through
        // NotificationSettingsMapper.toData.
        val notificationSettingsPerGarbageType =
            notificationSettingsPerGarbageTypeMapper.mapListToData(item.notificationSettingsPerGarbageType)
                .getOrNull() ?: return Failure.MappingFailure(
                    GarbageNotificationSettingsMapper::class,
                    AreaNotificationSettings::notificationSettingsPerGarbageType
                ).left()

        return ConnectWithAreaDTO(
            areaId = item.areaId,
            notificationSettingsPerGarbageType = notificationSettingsPerGarbageType,
            globalNotificationTime = globalNotificationTime,
            notificationsEnabled = item.notificationsEnabled
        ).right()
    }
}
