/*
 * Switches to dispatcher, gets the signed-in user's id, and asks userRepository.getOrganization
 * for that id's organizations.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.UserOrganizationsUseCase
import app.either.Either
import app.either.flatMap
import app.failure.Failure
import app.imaging.ApiContract
import app.user.model2.Organization
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Loads the organizations of the signed-in user through the user repository. */
class UserOrganizationsUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi
) : UserOrganizationsUseCase {

    /**
     * The caller gets the block's Either back on its own context.
     */
    override suspend fun execute(params: UserOrganizationsUseCase.Params): Either<Failure, List<Organization>> =
        withContext(dispatcher) {
            // A Left from the id lookup is returned as is and getOrganization is not called;
            // params is unused.
            getUserIdUseCase.execute(ApiContract.UnitValue).flatMap { userId -> userRepository.getOrganization(userId) }
        }
}
