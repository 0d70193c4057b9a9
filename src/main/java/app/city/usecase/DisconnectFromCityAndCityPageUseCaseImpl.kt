package app.city.usecase

import app.account.requests.CityPageConnectionsAlt
import app.account.requests.CityPageConnectionsAlt.CityPageConnectionAltParams
import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.failure.Failure
import app.either.right
import app.imaging.ApiContract
import app.model.permission.UserConnection
import app.pages.request.CityQuery
import app.profile.model.DisconnectResponse
import api2.RemoteApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implementation of CityPageConnectionsAlt
 */
class DisconnectFromCityAndCityPageUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val getCityByIdUseCase: CityQuery,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi
) : CityPageConnectionsAlt {

    /**
     * Disconnect from a city and its associated city page
     * 
     * @param params Parameters containing city page connection information
     * @return Either a Failure or a DisconnectResponse
     */
    override suspend fun call(params: CityPageConnectionAltParams): Either<Failure, DisconnectResponse> {
        // Get the user ID
        val userIdEither = getUserIdUseCase(ApiContract.UnitValue)

        // Handle the prerequisites from left or right.
        return when (userIdEither) {
            // If the result is an error, return it immediately
            is Either.Left -> Either.Left(userIdEither.value)
            is Either.Right -> {
                // Continue with the operation using userId
                val userId = userIdEither.value

                // 1st, disconnect from the associated city page if it exists and get its ID
                var associatedCityPageId: String? = null
                // The page ID is recorded before fetchPage runs, and that call's Either is
                // discarded. The ID is therefore reported in DisconnectResponse even if this page
                // disconnect fails, and the city disconnect below still runs.
                params.cityPageConnection?.let { cityPageConnection ->
                    associatedCityPageId = cityPageConnection.id
                    // When cityPageConnection is null, the elvis branch looks up the city instead.
                    userRepository.fetchPage(
                        userId,
                        UserConnection.forPage(cityPageConnection.id)
                    )
                } ?: try {
                    // If no cityPageConnection is provided, try to get the associated city page ID by fetching the city
                    getCityByIdUseCase(CityQuery.CityParams(params.cityConnection.id)).let { either ->
                        if (either is Either.Right) {
                            // A Left from the city lookup leaves associatedCityPageId null and
                            // skips the page disconnect. Any exception other than cancellation from
                            // the lookup or from fetchPage is swallowed by the catch below, so the
                            // city disconnect still runs.
                            val city = either.value
                            // This value is both reported to the caller and passed to fetchPage,
                            // so the two always name the same ID.
                            associatedCityPageId = city.cityPage.id
                            // Now disconnect from the city page using the ID we found
                            userRepository.fetchPage(
                                userId,
                                UserConnection.forPage(city.cityPage.id)
                            )
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // If anything goes wrong, just continue
                }

                // 2nd, disconnect from the city and send a disconnected page ID to UI
                return when (val result = userRepository.fetchPage(
                    userId,
                    params.cityConnection
                )) {
                    is Either.Left -> Either.Left(result.value)
                    is Either.Right -> right(DisconnectResponse(params.cityConnection.id, associatedCityPageId))
                }
            }
        }
    }
}
