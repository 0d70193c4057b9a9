/*
 * Sends a follow request to the loyalty systems for the city, then hands the same city and page
 * connections to a CityConnectionsAlt use case. Its result is what this use case returns. The
 * follow request is fire and forget.
 */
package app.city.usecase

import app.account.requests.CityConnections
import app.account.requests.CityConnectionsAlt
import app.api2.CitiesApiClient
import app.either.Either
import app.failure.Failure
import app.request.JsonStringBody
import kotlinx.coroutines.CoroutineDispatcher
import rest.AppError
import rest.RestCall
import rest.RestCallback
import timber.log.Timber
import okhttp3.Response

class FollowLoyaltyUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val citiesAPI: CitiesApiClient,
    private val connectWithCityAndCityPageUseCase: CityConnectionsAlt
) : CityConnections {
    override suspend fun execute(params: CityConnections.CityConnectionParams): Either<Failure, Unit> {
        // Fire and forget: the outcome is only logged by the callback
        try {
            // The body has one key, "entityid", holding the city's id, for example entityid set to
            // the city's id.
            citiesAPI.followLoyaltySystems(JsonStringBody("entityid", params.cityConnection.id), FollowLoyaltyCallback())
        } catch (e: Exception) {
            // A thrown error is printed only, so the connection step below still runs.
            e.printStackTrace()
        }
        // The follow outcome never changes this result, which comes solely from the delegated use
        // case.
        return connectWithCityAndCityPageUseCase.execute(CityConnectionsAlt.CityConnectionAltParams(params.cityConnection, params.cityPageConnection))
    }

    /**
     * Both callbacks only write a debug log line and keep no state.
     */
    class FollowLoyaltyCallback : RestCallback<Boolean>() {
        override fun onSuccess(
            restCall: RestCall,
            response: Response,
            result: Boolean
        ) {
            Timber.d("onSuccess: postFollowLoyaltySystems")
        }

        override fun onFailure(
            restCall: RestCall,
            response: Response,
            error: AppError
        ) {
            Timber.d("onFailure: postFollowLoyaltySystems")
        }
    }
}
