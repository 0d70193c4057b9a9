package usecases

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.openinghours2.PublicHolidays

/** Loads the public holidays that apply to a page. */
interface PublicHolidaysUseCase : ApiContract {

    suspend fun refresh(entityId: String): Either<Failure, PublicHolidays>

    suspend fun fetch(entityId: String): Either<Failure, PublicHolidays> = refresh(entityId)
}
