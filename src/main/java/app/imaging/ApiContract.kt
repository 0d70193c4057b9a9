package app.imaging

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * A request (use case) that runs on its own dispatcher. UnitValue is the parameter of a request
 * that needs none.
 */
interface ApiContract {

    val dispatcher: CoroutineDispatcher

    /** The context that CoroutineHelper runs [send] on: the request's dispatcher. */
    val context: CoroutineContext get() = dispatcher

    /**
     * The request's own call on an untyped message, which CoroutineHelper runs on [context]; a
     * request whose implementer calls CoroutineHelper overrides it with its call.
     */
    suspend fun send(message: Any?): Any? =
        throw UnsupportedOperationException("${javaClass.name} takes no untyped request")

    object UnitValue
}
