package garbage.usecase

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/** Ends one of the user's area connections. */
interface DeleteAreaConnectionUseCase : UseCase<DeleteAreaConnectionUseCase.Params, Either<Failure, Unit>> {
    data class Params(val connectionId: String)
}
