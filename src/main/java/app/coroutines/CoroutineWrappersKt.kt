/*
 * Starts or directly calls receiver suspend lambdas with the standard library's internal coroutine
 * machinery. Both paths first pass the completion through probeCoroutineCreated, then pick a
 * context-free class when its context is EmptyCoroutineContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Creates a not yet intercepted coroutine that runs this suspending function with [receiver]
 * and reports its result to [completion].
 */
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    // Compiled suspend lambdas already extend BaseContinuationImpl and can create a fresh instance
    // bound to the receiver.
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        // Identity check: only the EmptyCoroutineContext singleton selects the class that carries
        // no context.
        if (context === EmptyCoroutineContext)
            FunctionCompletion(probeCompletion, this, receiver)
        else
            ContextFunctionCompletion(probeCompletion, context, this, receiver)
    }
}

// Wraps the completion in a continuation that only passes the result on.
private fun <T> wrapCompletion(completion: Continuation<T>): Continuation<T> {
    val context = completion.context
    return if (context === EmptyCoroutineContext)
        SuspendCompletion(completion)
    else
        ContextSuspendCompletion(completion, context)
}

/**
 * Without a ContinuationImpl there is nothing to intercept, so the continuation is returned as is.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this

public fun <R, P, T> (suspend R.(P) -> T).invokeWrappedWithParam(receiver: R, param: P, completion: Continuation<T>): Any? {
    // Returns either the lambda's value or the suspension marker; when it suspends, the result
    // later reaches completion through the wrapper.
    val wrapped = wrapCompletion(probeCoroutineCreated(completion))
    return (this as Function3<R, P, Continuation<T>, Any?>).invoke(receiver, param, wrapped)
}

public fun <R, T> (suspend R.() -> T).invokeWrapped(receiver: R, completion: Continuation<T>): Any? {
    val wrapped = wrapCompletion(probeCoroutineCreated(completion))
    return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, wrapped)
}
