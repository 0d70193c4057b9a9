package app.city.usecase

import app.api2.CitiesApiClient
import app.account.requests.CityPageConnections
import app.account.requests.CityPageConnections.CityPageConnectionParams
import app.account.requests.CityPageConnectionsAlt
import app.account.requests.CityPageConnectionsAlt.CityPageConnectionAltParams
import app.either.Either
import app.failure.Failure
import app.endpoints.LoyaltySystemsEndpoint
import app.profile.model.DisconnectResponse
import okhttp3.Response
import kotlinx.coroutines.CoroutineDispatcher
import rest.AppError
import rest.RestCall
import rest.RestCallback
import timber.log.Timber

/**
 * Use case for unfollowing a city
 * This use case handles the API call to unfollow a loyalty system
 * and then calls the disconnect use case to disconnect from the city and its city page
 */
class UnfollowCityUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val citiesAPI: CitiesApiClient,
    private val disconnectFromCityAndCityPageUseCase: CityPageConnectionsAlt
) : CityPageConnections {

    /**
     * Unfollow a city
     *
     * @param params Parameters containing city connection information
     * @return Either a Failure or a DisconnectResponse
     */
    override suspend fun call(params: CityPageConnectionParams): Either<Failure, DisconnectResponse> {
        // Step 1: Call the API to unfollow the loyalty system
        try {
            // The outcome of this call never gates step 2; it is reported only to
            // UnfollowLoyaltyCallback, which just logs, so the disconnect below runs whether the
            // unfollow succeeds or fails.
            citiesAPI.unfollowLoyaltySystem(
                LoyaltySystemsEndpoint(params.cityConnection.id),
                UnfollowLoyaltyCallback()
            )
        } catch (e: Exception) {
            // Exceptions thrown while starting the unfollow are printed and swallowed so step 2
            // still runs.
            e.printStackTrace()
        }
        // Step 2: Disconnect from the city and its city page
        return disconnectFromCityAndCityPageUseCase(
            CityPageConnectionAltParams(params.cityConnection, params.cityPageConnection)
        )
    }

    /**
     * Both outcomes only log. Nothing here feeds back into call()'s returned Either.
     */
    class UnfollowLoyaltyCallback : RestCallback<Boolean>() {
        override fun onFailure(restCall: RestCall, response: Response, error: AppError) {
            Timber.d("onFailure: deleteUnfollowLoyaltySystem")
        }

        override fun onSuccess(restCall: RestCall, response: Response, success: Boolean) {
            Timber.d("onSuccess: deleteUnfollowLoyaltySystem")
        }
    }
}
