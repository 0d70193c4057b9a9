/*
 * Copies daysBefore and time unchanged between the notification time DTO and its domain type, in
 * both directions. Neither method checks or converts a value, so each always returns Right.
 */
package app.wastemanagement.mapping

import app.area.WasteManagementNotificationDateTime
import app.either.Either
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import garbage.model.WasteManagementNotificationDateTimeDTO

class NotificationTimeMapper : Mapper<WasteManagementNotificationDateTimeDTO, WasteManagementNotificationDateTime> {
    override fun toDomain(item: WasteManagementNotificationDateTimeDTO): Either<Failure, WasteManagementNotificationDateTime> {
        return right(WasteManagementNotificationDateTime(daysBefore = item.daysBefore, time = item.time))
    }

    override fun toData(item: WasteManagementNotificationDateTime): Either<Failure, WasteManagementNotificationDateTimeDTO> {
        return right(WasteManagementNotificationDateTimeDTO(daysBefore = item.daysBefore, time = item.time))
    }
}
