package requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.Community

/** Loads the cities and pages that the signed-in user is connected with. */
interface GetUserConnections : UseCase<GetUserConnections.Params, Either<Failure, GetUserConnections.Connections>> {

    sealed class Params {
        object All : Params()
    }

    data class Connections(
        val cityConnections: List<Community.City>,
        val pageConnections: List<Community.Page>
    )
}
