package app.city.usecase

import app.account.requests.CityConnectionsUseCase
import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.imaging.ApiContract
import api2.RemoteApi
import kotlinx.coroutines.CoroutineDispatcher
import rest.AppError

/**
 * Implementation of CityConnectionsUseCase
 */
class GetUserUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi
) : CityConnectionsUseCase {

    /**
     * Get a user
     *
     * @param params Unused
     * @return Either an AppError or the user
     */
    override suspend fun call(params: ApiContract.UnitValue): Either<AppError, Any> {
        // Get the user ID
        val userIdEither = getUserIdUseCase(ApiContract.UnitValue)

        // Handle the prerequisites from left or right.
        return when (userIdEither) {
            // If the result is an error, return it immediately
            is Either.Left -> Either.Left(userIdEither.value)
            is Either.Right -> {
                // Continue with the operation using userId
                val userId = userIdEither.value

                // Fetch the user
                val result = userRepository.fetchUser(userId = userId)
                // fetchUser's Either is returned unchanged, including its Left. A user ID failure
                // returns earlier without any fetch.
                return result
            }
        }
    }
}
