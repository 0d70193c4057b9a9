package app.extensions

import app.either.Either
import app.either.getOrThrow
import app.failure.Failure
import com.evtevan.v2.core.exception.OptionalActionFailedException
import com.evtevan.v2.core.exception.RequiredActionFailedException

/**
 * Extension assumes that the current [Failure] is not significant for current set of actions.
 * */
fun <E: Any> Either<Failure, E>.madeOptional(): E {
    // The lambda wraps the Failure, so callers can tell an optional failure from a required one by
    // the exception type.
    return getOrThrow {
        OptionalActionFailedException(action = it)
    }
}

/**
 * Extension assumes that the current [Failure] is significant for current set of actions.
 * */
fun <E: Any> Either<Failure, E>.madeRequired(): E {
    return getOrThrow {
        RequiredActionFailedException(action = it)
    }
}
