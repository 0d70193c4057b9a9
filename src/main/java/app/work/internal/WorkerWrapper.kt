package app.work.internal

import androidx.work.c_2
import androidx.work.impl.WorkerStoppedException
import app.work.DirectExecutor
import app.work.Logger
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Log tag for this file, built with the shared logger prefix.
 */
val TAG = Logger.tagWithPrefix("WorkerWrapper")

/**
 * Blocks until the future completes; an interruption while waiting is remembered and the
 * interrupt flag is restored afterwards.
 */
private fun <T> Future<T>.getUninterruptibly(): T {
    // Interrupts are swallowed while waiting so get() is retried until it returns or throws
    // ExecutionException.
    var interrupted = false
    try {
        while (true) {
            try {
                return get()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}

/**
 * Throws NullPointerException if the exception carries no cause.
 */
private val ExecutionException.nonNullCause: Throwable
    get() = cause!!

/**
 * Obtains the result (but blocking)
 */
fun <T> Future<T>.getFutureResult(): T {
    return getUninterruptibly()
}

/**
 * Unwraps the cause
 */
fun ExecutionException.unwrapCause(): Throwable {
    return nonNullCause
}

/**
 * Awaits the result of the future by suspending. When the wait is cancelled by a
 * [WorkerStoppedException], its reason is handed to [completer] before the future is cancelled.
 */
suspend fun <T> ListenableFuture<T>.awaitFutureResult(
    completer: c_2
): T {
    try {
        // A finished future is read directly, without registering a listener; its failure surfaces
        // as the original cause.
        if (isDone) return getUninterruptibly()
    } catch (e: ExecutionException) {
        throw e.nonNullCause
    }
    return suspendCancellableCoroutine { c ->
        addListener(ResumeListener(this, c), DirectExecutor)
        c.invokeOnCancellation {
            if (it is WorkerStoppedException) {
                completer.m(it.reason)
            }
            // false lets a running computation finish rather than interrupting it.
            cancel(false)
        }
    }
}
