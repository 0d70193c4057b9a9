/*
 * Connects the current user with a city and, where it can, with that city's page, all through
 * RemoteApi.fetchPageCached. The user id is fetched first, and a failure there ends the call with
 * that failure. The page id comes from the params when given; otherwise the city is looked up by
 * its id. Only the last call, the city connection, gives the result.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.CityConnectionsAlt
import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.UserConnection
import app.pages.request.CityQuery
import kotlinx.coroutines.CoroutineDispatcher

class ConnectCityPageUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val getCityByIdUseCase: CityQuery,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi
) : CityConnectionsAlt {

    override suspend fun execute(params: CityConnectionsAlt.CityConnectionAltParams): Either<Failure, Unit> {
        //Fetch user id
        val userId = when (val userIdResult = getUserIdUseCase.execute(ApiContract.UnitValue)) {
            is Either.Left -> return Either.Left(userIdResult.value)
            is Either.Right -> userIdResult.value
        }
        val cityPage = params.cityPageConnection
        // The Either from the page connection is discarded, so a failed page step never stops the
        // city step below.
        if (cityPage != null) { //City page is known, connect the user with it
            userRepository.fetchPageCached(userId, UserConnection.forPage(cityPage.id))
        } else { //Otherwise look up the city and connect the user with its page
            // Exceptions from the lookup or the page call are printed and swallowed, and a Left
            // from the lookup skips the page step; control still reaches the city connection.
            try {
                val cityResult = getCityByIdUseCase.execute(CityQuery.CityParams(params.cityConnection.id))
                if (cityResult is Either.Right) {
                    userRepository.fetchPageCached(userId, UserConnection.forPage(cityResult.value.cityPage.id))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //Finally connect the user with the city itself
        return userRepository.fetchPageCached(userId, params.cityConnection)
    }
}
