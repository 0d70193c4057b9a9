/*
 * Every invoke and execute overload here drops its marker argument and calls
 * execute(UseCase.UnitValue), so implementers write only that one execute.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.imaging.UseCase
import app.model.permission.User
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Loads the signed-in user.
 */
interface UserUseCase : UseCase<UseCase.UnitValue, Either<Failure, User>> {

    val coroutineDispatcher: CoroutineDispatcher

    /**
     * Implementers set coroutineDispatcher, and the inherited dispatcher simply reads it back.
     */
    override val dispatcher: CoroutineDispatcher get() = coroutineDispatcher

    suspend operator fun invoke(params: ApiContract.UnitValue): Either<Failure, User> = execute(UseCase.UnitValue)

    suspend operator fun invoke(params: UseCase.None): Either<Failure, User> = execute(UseCase.UnitValue)

    suspend fun execute(params: UseCase.NoParams): Either<Failure, User> = execute(UseCase.UnitValue)
}
