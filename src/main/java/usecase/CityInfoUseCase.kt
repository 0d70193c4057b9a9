package usecase

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import service.Service

/**
 * Loads the services that a town offers.
 */
interface CityInfoUseCase : UseCase<CityInfoUseCase.Request, Either<Failure, Service>> {

    data class Request(val cityId: String)
}
