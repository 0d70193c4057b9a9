package app.eid2.usecases

import app.either.Either
import app.failure.Failure
import app.user.model2.AuthResponse

/** Registers a new account from the eID that the given code stands for. */
interface CreateNewUserUseCase {
    data class Params(val code: String)

    suspend fun execute(params: Params): Either<Failure, AuthResponse>

    suspend operator fun invoke(params: Params): Either<Failure, AuthResponse> = execute(params)
}
