package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.ConnectedCities

/**
 * Gives the cities the signed-in user is connected with; it takes no parameter, so any unit value
 * callers pass is ignored.
 */
interface CityConnectionsUseCase : UseCase<Any, Either<Failure, ConnectedCities>>
