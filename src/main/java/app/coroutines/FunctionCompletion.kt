/*
 * Runs a receiver-taking suspend lambda as the first step of a coroutine whose completion context
 * is EmptyCoroutineContext, on the restricted base class that stores no context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class FunctionCompletion<R, T>(
    completion: Continuation<T>,
    private val function: suspend R.() -> T,
    private val receiver: R
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {

    // 0: not started, 1: started and possibly suspended, 2: completed
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            return result.getOrThrow()
        }
        // Label is set before the call, so a resume during or after the lambda's suspension takes
        // the completion branch instead of running it again.
        this.label = 1
        result.getOrThrow()
        return (function as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    }
}
