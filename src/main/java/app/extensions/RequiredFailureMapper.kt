package app.extensions

import app.failure.Failure
import com.evtevan.v2.core.exception.RequiredActionFailedException

/**
 * @param it [Failure] to wrap.
 * @return new [RequiredActionFailedException] holding the original [Failure].
 * */
object RequiredFailureMapper: (Failure) -> Exception {
    /**
     * Gives the same wrapping as madeRequired in a form that can be passed as a function value.
     */
    override fun invoke(it: Failure): Exception {
        return RequiredActionFailedException(action = it)
    }
}
