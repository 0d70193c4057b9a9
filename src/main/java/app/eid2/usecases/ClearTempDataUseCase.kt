package app.eid2.usecases

import app.either.Either
import app.failure.Failure

/** Drops what the eID flow kept about a user that is not signed in after all. */
interface ClearTempDataUseCase {
    class Params

    suspend fun execute(params: Params): Either<Failure, Unit>

    suspend operator fun invoke(params: Params): Either<Failure, Unit> = execute(params)
}
