package app.dorvara.mapping

import app.area.DorvaRaNotificationDateTime
import app.either.Either
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import garbage.model.DorvaRaNotificationDateTimeDTO

/**
 * Both directions pass daysBefore and time straight through with no range check. Neither direction
 * can return left.
 */
class NotificationTimeMapper : Mapper<DorvaRaNotificationDateTimeDTO, DorvaRaNotificationDateTime> {
    override fun toDomain(item: DorvaRaNotificationDateTimeDTO): Either<Failure, DorvaRaNotificationDateTime> {
        return right(DorvaRaNotificationDateTime(daysBefore = item.daysBefore, time = item.time))
    }

    override fun toData(item: DorvaRaNotificationDateTime): Either<Failure, DorvaRaNotificationDateTimeDTO> {
        return right(DorvaRaNotificationDateTimeDTO(daysBefore = item.daysBefore, time = item.time))
    }
}
