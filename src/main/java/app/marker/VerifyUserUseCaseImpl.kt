package app.marker

import api2.RemoteApi
import kotlinx.coroutines.CoroutineDispatcher

/** Verifies the new user's code through the user repository, which answers with the user. */
class VerifyUserUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : VerifyUserUseCase {

    override suspend fun execute(params: VerifyUserUseCase.Params) =
        userRepository.uploadEidImage(params)
}
