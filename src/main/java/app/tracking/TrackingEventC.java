package app.tracking;

import app.either.Either;
import app.imaging.ApiContract;
import kotlin.coroutines.Continuation;

/**
 * A request that runs on its own dispatcher and answers with Either.
 */
public interface TrackingEventC<P, R> extends ApiContract {

    /** Runs the request with its parameters; a failure comes back as Left. */
    Object invoke(P params, Continuation<? super Either<?, ? extends R>> continuation);
}
