/*
 * Pass-through continuation for completions with a non-empty context: each resume returns the
 * value or rethrows the failure for the base class to forward.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContextSuspendCompletion(
    completion: Continuation<*>,
    context: CoroutineContext
) : ContinuationImpl(completion as Continuation<Any?>, context) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
