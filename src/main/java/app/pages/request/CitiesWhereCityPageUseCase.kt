package app.pages.request

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model4.City

/**
 * Loads the city whose city page is the given page.
 */
interface CitiesWhereCityPageUseCase : ApiContract {

    suspend fun execute(request: CityPageRequest): Either<Failure, City>

    suspend operator fun invoke(request: CityPageRequest): Either<Failure, City> = execute(request)

    data class CityPageRequest(val pageId: String)
}
