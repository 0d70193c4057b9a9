/*
 * Runs the repository call on the injected dispatcher and re-wraps its Either to fit
 * Either<Failure, Service>, keeping the Left as the repository's failure and the Right's value as
 * is.
 */
package usecase

import app.cities.CityRepository
import app.either.Either
import app.failure.Failure
import app.services.model.CityServicesDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import service.Service

/**
 * Loads the services of a town through GET cities/{id}/services; a failed request stays a Left.
 */
class CityInfoUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val repository: CityRepository<CityServicesDTO>,
) : CityInfoUseCase {

    override suspend fun execute(params: CityInfoUseCase.Request): Either<Failure, Service> =
        withContext(dispatcher) {
            // The when covers both Either cases, so no result is dropped.
            when (val result = repository.upload(params.cityId)) {
                is Either.Left -> Either.Left(result.value as Failure)
                is Either.Right -> Either.Right(result.value)
            }
        }
}
