/*
 * Runs a receiver-taking suspend lambda as the first step of a coroutine whose completion has a
 * non-empty context, using the standard library's internal continuation base.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContextFunctionCompletion<R, T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    private val function: suspend R.() -> T,
    private val receiver: R
) : ContinuationImpl(completion as Continuation<Any?>, context) {

    // 0: not started, 1: started and possibly suspended, 2: completed
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            // Reached on the resume after the lambda suspended: the result is passed up to the
            // completion, and any later resume throws.
            this.label = 2
            return result.getOrThrow()
        }
        this.label = 1
        result.getOrThrow()
        return (function as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    }
}
