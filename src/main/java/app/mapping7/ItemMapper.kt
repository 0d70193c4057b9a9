package app.mapping7

import app.either.Either
import app.mapping3.Mapper2
import app.services.model.CityServicesDTO
import service.Service

class ItemMapper : Mapper2<CityServicesDTO, Either<Any, Service>> {
    override fun map(item: CityServicesDTO): Either<Any, Service> {
        // Never yields a Left; every DTO maps to a Service whose third argument is fixed to true.
        return Either.Right(
            Service(
                item.essentials.reports,
                item.essentials.evneNor,
                true,
                item.essentials.evneNorV2,
            )
        )
    }
}
