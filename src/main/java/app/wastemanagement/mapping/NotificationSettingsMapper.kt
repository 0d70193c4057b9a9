/*
 * Converts one per-garbage-type notification setting between its DTO and the domain. Its
 * additional notification times go through NotificationTimeMapper, while garbageType and both
 * flags are copied. Both directions read the time list through getListOrEmpty and then wrap the
 * result in Right, so neither direction returns a Left.
 */
package app.wastemanagement.mapping

import app.mapping3.mapListToData
import app.mapping3.mapListToDomain
import app.area.GarbageAreaNotificationSettings2
import app.either.Either
import app.either.getListOrEmpty
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import garbage.model.GarbageAreaNotificationSettingsDTO

class NotificationSettingsMapper(
    private val wasteManagementNotificationDateTimeDataDomainMapper: NotificationTimeMapper
) : Mapper<GarbageAreaNotificationSettingsDTO, GarbageAreaNotificationSettings2> {

    override fun toDomain(item: GarbageAreaNotificationSettingsDTO): Either<Failure, GarbageAreaNotificationSettings2> {
        // toSet drops duplicate times. For example, a DTO list holding the same time twice becomes
        // a one-element set in the domain object.
        val notificationDateTimes =
            wasteManagementNotificationDateTimeDataDomainMapper.mapListToDomain(item.additionalNotificationTimes)
                .getListOrEmpty()
                .toSet()

        return GarbageAreaNotificationSettings2(
            additionalNotificationTimes = notificationDateTimes,
            garbageType = item.garbageType,
            notificationsEnabled = item.notificationsEnabled,
            useGlobalNotificationTime = item.useGlobalNotificationTime
        ).right()
    }

    override fun toData(item: GarbageAreaNotificationSettings2): Either<Failure, GarbageAreaNotificationSettingsDTO> {
        // The set is copied into a list with map so it can be passed to mapListToData. The DTO
        // list then follows the set's iteration order.
        val wasteManagementNotificationDataTimes =
            wasteManagementNotificationDateTimeDataDomainMapper.mapListToData(item.additionalNotificationTimes.map { it })
                .getListOrEmpty()

        return GarbageAreaNotificationSettingsDTO(
            additionalNotificationTimes = wasteManagementNotificationDataTimes,
            garbageType = item.garbageType,
            notificationsEnabled = item.notificationsEnabled,
            useGlobalNotificationTime = item.useGlobalNotificationTime
        ).right()
    }
}
