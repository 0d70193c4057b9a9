package domain

import app.eid.EIDCredentialsDTO
import app.either.Either
import organization.model.LoginCredentialsDTO

/** The signed-in session: its digest token, and signing in with a password or with an eID. */
interface PostEditorOps {
    suspend fun getDigestToken(): Either<Any, Any>

    suspend fun getEid(loginCredentials: LoginCredentialsDTO): Either<Any, Any>

    suspend fun submitEid(credentials: EIDCredentialsDTO): Either<Any, Any>
}
