package app.city.usecase

import app.account.requests.DisconnectFromUseCase
import app.account.requests.GetUserIdUseCase
import app.account.requests.UserConnections
import app.account.requests.UserConnections.UserConnectionParams
import app.either.Either
import app.either.map
import app.failure.Failure
import app.either.right
import app.imaging.ApiContract
import app.model.permission.UserConnection
import app.profile.model.DisconnectResponse
import api2.RemoteApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implementation of UserConnections
 */
class ResolveCityOrPageUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi
) : UserConnections, DisconnectFromUseCase {

    /** The same disconnect under the use-case contract that the onboarding lists call. */
    override suspend fun execute(params: DisconnectFromUseCase.Params): Either<Failure, Unit> =
        call(UserConnectionParams(params.userConnection)).map { }

    /**
     * Disconnect from a city or a page
     * 
     * @param params Parameters containing city or page connection information
     * @return Either a Failure or a DisconnectResponse
     */
    override suspend fun call(params: UserConnectionParams): Either<Failure, DisconnectResponse> {
        // Get the user ID
        val userIdEither = getUserIdUseCase(ApiContract.UnitValue)

        // Handle the prerequisites from left or right.
        return when (userIdEither) {
            // If the result is an error, return it immediately
            is Either.Left -> Either.Left(userIdEither.value)
            is Either.Right -> {
                // Continue with the operation using userId
                val userId = userIdEither.value

                // Disconnect from the city or page and get its ID
                return when (val result = userRepository.fetchPage(
                    userId,
                    params.userConnection
                )) {
                    is Either.Left -> Either.Left(result.value)
                    is Either.Right -> right(
                        when (params.userConnection.type) {
                            // Only cityId is set here. pageId is left to DisconnectResponse's
                            // default, so callers can tell which kind was disconnected by which
                            // field is filled.
                            UserConnection.ConnectionType.CITY ->  DisconnectResponse(cityId = params.userConnection.id)
                            // This is the page counterpart of the line above. Because this when is
                            // used as an expression, it must cover every UserConnection.ConnectionType, so
                            // adding a type requires a new branch here.
                            UserConnection.ConnectionType.PAGE ->  DisconnectResponse(pageId = params.userConnection.id)
                        }
                    )
                }
            }
        }
    }
}
