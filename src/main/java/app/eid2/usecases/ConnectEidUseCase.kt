package app.eid2.usecases

import app.either.Either
import app.eid.auth.EidUser
import app.failure.Failure

/** Connects the eID that the given code stands for with the signed-in account. */
interface ConnectEidUseCase {
    data class Params(val ref: String)

    suspend fun execute(params: Params): Either<Failure, EidUser>

    suspend operator fun invoke(params: Params): Either<Failure, EidUser> = execute(params)
}
