package app.city.usecase

import app.account.requests.CityConnectionsUseCase
import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.imaging.ApiContract
import api2.RemoteApi
import kotlinx.coroutines.CoroutineDispatcher
import app.failure.Failure
import app.model.permission.ConnectedCities

/**
 * Implementation of CityConnectionsUseCase
 */
class GetUserUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi
) : CityConnectionsUseCase {

    /**
     * Get the cities the user is connected with
     *
     * @param params Unused
     * @return Either a Failure or the connected cities
     */
    override suspend fun execute(params: Any): Either<Failure, ConnectedCities> {
        // Get the user ID
        val userIdEither = getUserIdUseCase(ApiContract.UnitValue)

        // Handle the prerequisites from left or right.
        return when (userIdEither) {
            // If the result is an error, return it immediately
            is Either.Left -> Either.Left(userIdEither.value)
            is Either.Right -> {
                // Continue with the operation using userId
                val userId = userIdEither.value

                // Fetch the user's city connections
                val result = userRepository.getEidCredentials(userId)
                // The repository's Either is returned unchanged, including its Left. A user ID failure
                // returns earlier without any fetch.
                return result
            }
        }
    }
}
