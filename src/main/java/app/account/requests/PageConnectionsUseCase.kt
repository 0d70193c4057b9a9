package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.ConnectedPages

/**
 * Gives the pages the signed-in user is connected with; it takes no parameter, so any unit value
 * callers pass is ignored.
 */
interface PageConnectionsUseCase : UseCase<Any, Either<Failure, ConnectedPages>>
