package api.service;

import kotlin.coroutines.Continuation;

/**
 * Suspend functions in continuation-passing form; the result is delivered through the continuation.
 */
public interface ServiceApi {

    /**
     * Returns either the result or Kotlin's coroutine suspension marker, per the suspend calling
     * convention.
     */
    Object requestFirst(String value, Continuation continuation);

    Object requestSecond(String value, Continuation continuation);
}
