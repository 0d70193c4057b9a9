package app.openinghours

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.openinghours2.OpeningHours

/** Loads the opening hours of the page with the given id. */
interface OpeningHoursPageRequest : ApiContract {

    suspend fun execute(id: String): Either<Failure, OpeningHours>
}
