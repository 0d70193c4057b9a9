/*
 * Turns a city services DTO into a Service built from three fields of its essentials.
 */
package app.mapping7

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper2
import app.services.model.CityServicesDTO
import service.Service

class ItemMapper : Mapper2<CityServicesDTO, Service> {
    override fun map(item: CityServicesDTO): Either<Failure, Service> {
        // The third argument is always true, and the result is always Right.
        return Either.Right(
            Service(
                item.essentials.reports,
                item.essentials.garbageCalendar,
                true,
                item.essentials.garbageCalendarV2,
            )
        )
    }
}
