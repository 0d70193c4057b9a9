package app.eid2.usecases

import app.either.Either
import app.failure.Failure

/** Keeps the id of the user that the eID flow has just resolved. */
interface UpdateTempDataUseCase {
    data class Params(val id: String?)

    suspend fun execute(params: Params): Either<Failure, Unit>

    suspend operator fun invoke(params: Params): Either<Failure, Unit> = execute(params)
}
