/*
 * Pass-through continuation for completions with an empty context: resuming yields the value or
 * rethrows the failure, which the base class forwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class SuspendCompletion(
    completion: Continuation<*>
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
