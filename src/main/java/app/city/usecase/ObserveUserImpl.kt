/*
 * Forwards the VerificationAuth parameters unchanged to RemoteApi.fetchFeature and does nothing
 * else, and invoke's return type is inferred from that call.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.VerificationAuth
import kotlinx.coroutines.CoroutineDispatcher

class ObserveUserImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : VerificationAuth {

    override suspend fun invoke(params: VerificationAuth.VerificationParams) =
        userRepository.fetchFeature(params)
}
