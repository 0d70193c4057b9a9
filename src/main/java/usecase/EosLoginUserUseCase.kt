package usecase

import app.either.Either
import app.failure.Failure
import app.user.model2.AuthResponse
import app.user.model2.LoginCredentials

/**
 * Signs a user in with an email or phone number and a password.
 */
interface EosLoginUserUseCase {

    suspend fun eosLogin(credentials: LoginCredentials): Either<Failure, AuthResponse>
}
