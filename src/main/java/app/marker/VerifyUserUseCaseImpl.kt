package app.marker

import api2.RemoteApi
import app.account.requests.SaveUserIdUseCase
import app.either.onSuccess
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Verifies the new user's code through the user repository, which answers with the user; the verified
 * user is signed in from then on, so their id is kept as a sign-in keeps it.
 */
class VerifyUserUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
    private val saveUserIdUseCase: SaveUserIdUseCase,
) : VerifyUserUseCase {

    override suspend fun execute(params: VerifyUserUseCase.Params) =
        userRepository.uploadEidImage(params).onSuccess { saveUserIdUseCase.executeInScope(SaveUserIdUseCase.Input(it.id)) }
}
