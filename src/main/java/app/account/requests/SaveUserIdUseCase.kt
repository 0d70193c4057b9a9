package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Keeps the id of the user who has just signed in, so later requests can name them.
 */
interface SaveUserIdUseCase : UseCase<SaveUserIdUseCase.Input, Either<Failure, Unit>> {

    val coroutineDispatcher: CoroutineDispatcher get() = dispatcher

    data class Input(val value: String)

    suspend fun executeInScope(input: Input): Either<Failure, Unit> = execute(input)
}
