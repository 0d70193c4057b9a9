/*
 * Suspend contract loading one City by id, giving a Failure or the City; invoke forwards to
 * execute.
 */
package app.pages.request

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model4.City

interface CityQuery : ApiContract {

    suspend fun execute(params: CityParams): Either<Failure, City>

    suspend operator fun invoke(params: CityParams): Either<Failure, City> = execute(params)

    class CityParams(val cityId: String)
}
