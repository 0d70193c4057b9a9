/*
 * Implementers provide fetch; the inherited execute forwards its id to fetch, so both calls load
 * the same opening hours.
 */
package usecases

import app.either.Either
import app.failure.Failure
import app.openinghours.OpeningHoursPageRequest
import app.openinghours2.OpeningHours

/** Loads the opening hours of a page. */
interface GetOpeningHoursForPageUseCase : OpeningHoursPageRequest {

    suspend fun fetch(entityId: String): Either<Failure, OpeningHours>

    override suspend fun execute(id: String): Either<Failure, OpeningHours> = fetch(id)
}
