package app.tracking

import app.either.Either
import app.imaging.ApiContract

/** A request about the device's push token; answers with Either. */
interface TrackingEventG<P, R> : ApiContract {

    open class Params(val token: String)

    suspend operator fun invoke(params: P): Either<*, R>
}
