package app.tracking

import app.either.Either
import app.imaging.ApiContract

/** A request about one notification, named by its id; answers with Either. */
interface TrackingEventD<P, R> : ApiContract {

    data class Params(val id: String)

    suspend operator fun invoke(params: P): Either<*, R>
}
