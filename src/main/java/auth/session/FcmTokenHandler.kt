/*
 * Exchanges a token for an AuthResponseDTO. On success it runs two follow-up calls and then
 * returns that same response.
 */
package auth.session

import api2.RemoteApi
import api2.TokenRequest
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract.UnitValue
import app.marker.HeaderMarker
import kotlinx.coroutines.CoroutineDispatcher
import organization.model.AuthResponseDTO
import operations.FcmTokenOperation

/**
 * Ruft die Anmeldedaten per Token ab und aktualisiert danach den FCM-Token.
 */
class FcmTokenHandler (
    override val dispatcher: CoroutineDispatcher,
    private val updateFcmUseCase: HeaderMarker,
    private val userRepository: RemoteApi,
) : FcmTokenOperation {

    override suspend fun execute(input: FcmTokenOperation.Input): Either<Failure, AuthResponseDTO> {
        val result = userRepository.fetchByToken(TokenRequest(input.value))
        // A Left is returned as it is, so neither follow-up call runs when the token fetch fails.
        if (result !is Either.Right) return result
        val userId = result.value.user.id
        // The result of this call is discarded. The caller always receives the fetchByToken
        // result.
        userRepository.fetchByName(userId)
        updateFcmUseCase.executeInScope(UnitValue)
        return result
    }
}
