package authentication

import app.eid.EIDCredentialsDTO
import app.eid.auth.SessionState
import app.either.Either
import app.failure.Failure

/**
 * Signs in with the credentials of a finished eID flow.
 */
interface AuthenticationRepository {

    suspend fun loginWithEid(credentials: EIDCredentialsDTO): Either<Failure, SessionState>
}
