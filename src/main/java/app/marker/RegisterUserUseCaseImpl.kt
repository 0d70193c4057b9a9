package app.marker

import api2.RemoteApi
import kotlinx.coroutines.CoroutineDispatcher

/** Registers the user through the user repository, which answers with the verification id. */
class RegisterUserUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : RegisterUserUseCase {

    override suspend fun execute(params: RegisterUserUseCase.Params) =
        userRepository.createTempUserOrganization(params)
}
