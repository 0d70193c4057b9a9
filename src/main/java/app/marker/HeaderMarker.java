package app.marker;

import app.either.Either;
import app.failure.Failure;
import app.imaging.ApiContract;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Updates the push token of the signed-in user; executeInScope runs on the contract's dispatcher.
 */
public interface HeaderMarker extends ApiContract {

    Object executeInScope(ApiContract.UnitValue params, Continuation<? super Either<? extends Failure, Unit>> continuation);
}
