/*
 * Gathers the signed-in user's connections in three sequential calls on dispatcher: the user id,
 * then cities from getEidCredentials, then pages from fetchCityConnections.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import requests.GetUserConnections

class GetUserConnectionsImpl(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi
) : GetUserConnections {

    /** The user's city connections and page connections; the first Left is returned. */
    override suspend fun execute(params: GetUserConnections.Params): Either<Failure, GetUserConnections.Connections> =
        withContext(dispatcher) {
            // A Left leaves the whole withContext block at once, so neither repository call is
            // made.
            val userId = when (val userIdResult = getUserIdUseCase.execute(ApiContract.UnitValue)) {
                is Either.Left -> return@withContext Either.Left(userIdResult.value)
                is Either.Right -> userIdResult.value
            }
            // Only connectedCities is kept from the credentials result, and fetchCityConnections
            // starts only after this call succeeds.
            val cities = when (val result = userRepository.getEidCredentials(userId)) {
                is Either.Left -> return@withContext Either.Left(result.value)
                is Either.Right -> result.value.connectedCities
            }
            // The last when is the block's value, so its Left or its Connections is what execute
            // returns.
            when (val result = userRepository.fetchCityConnections(userId)) {
                is Either.Left -> Either.Left(result.value)
                is Either.Right -> Either.Right(GetUserConnections.Connections(cities, result.value.connectedPages))
            }
        }
}
