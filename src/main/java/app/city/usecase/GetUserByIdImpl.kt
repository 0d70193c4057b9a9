package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserByIdUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetUserByIdImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : GetUserByIdUseCase {

    /**
     * Passes the user id of params to RemoteApi.getUserById; the return type is inferred from that
     * call.
     */
    override suspend fun invoke(
        params: GetUserByIdUseCase.Params
    ) = userRepository.getUserById(params.userId)
}
