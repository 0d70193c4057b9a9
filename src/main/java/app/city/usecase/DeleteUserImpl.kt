/*
 * Forwards the EmailAuth email parameters unchanged to RemoteApi.fetchCollection, and invoke's
 * return type is inferred from that call.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.EmailAuth
import kotlinx.coroutines.CoroutineDispatcher

class DeleteUserImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi
) : EmailAuth {

    override suspend fun invoke(params: EmailAuth.EmailParams) = userRepository.fetchCollection(params)
}
