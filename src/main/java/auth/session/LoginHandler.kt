/*
 * Maps EidCredentials to a payload and logs in through AuthenticationRepository. When the
 * SessionState it returns carries a config, it runs the user and FCM follow-ups before returning
 * that state.
 */
package auth.session

import api2.RemoteApi
import app.either.Either
import app.failure.Failure
import app.eid.auth.EidCredentials
import app.eid.auth.SessionState
import app.imaging.ApiContract.UnitValue
import app.marker.HeaderMarker
import app.remote.mapper.PayloadMapper
import authentication.AuthenticationRepository
import kotlinx.coroutines.CoroutineDispatcher
import operations.LoginOperation

/**
 * Meldet den Nutzer mit seiner EID an.
 */
class LoginHandler(
    override val dispatcher: CoroutineDispatcher,
    private val authenticationRepository: AuthenticationRepository,
    private val credentialsMapper: PayloadMapper,
    private val updateFcmUseCase: HeaderMarker,
    private val userRepository: RemoteApi
) : LoginOperation {

    override suspend fun execute(input: EidCredentials) : Either<Failure, SessionState> {

        // A mapping failure is rewrapped as a new Left with the same Failure, so loginWithEid is
        // never reached.
        val dto = when (val either = credentialsMapper.toData(input)) {
            is Either.Right -> either.value
            is Either.Left -> return Either.Left(either.value)
        }

        val result = authenticationRepository.loginWithEid(dto)
        // Follow-up calls only run after a successful login.
        if (result !is Either.Right) return result
        val limitedEid = result.value

        // With a null config both follow-ups are skipped, yet the successful result is still
        // returned. The result of fetchByName is discarded in either case.
        limitedEid.config?.let {
            userRepository.fetchByName(it.user.id)
            updateFcmUseCase.executeInScope(UnitValue)
        }

        return result
    }
}
