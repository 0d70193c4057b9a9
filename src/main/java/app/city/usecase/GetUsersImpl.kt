/*
 * Forwards the PhoneAuth phone parameters unchanged to RemoteApi.fetchSection, and invoke's return
 * type is inferred from that call.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.PhoneAuth
import kotlinx.coroutines.CoroutineDispatcher

class GetUsersImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi
) : PhoneAuth {

    override suspend fun invoke(params: PhoneAuth.PhoneParams) = userRepository.fetchSection(params)
}
