package ai

import kotlin.reflect.KClass

/** Finds the listener that a fragment's host must implement. */
object ObjectResolver {
    /** [source] as a [T]; throws when it is null or not a [T]. */
    fun <T : Any> resolve(type: KClass<T>, source: Any?): T =
        type.javaObjectType.cast(source ?: throw NullPointerException("${type.simpleName}: no host"))

    /** [source] as a [T], or null when it is null or not a [T]. */
    fun <T : Any> findReceiverOrNull(type: KClass<T>, source: Any?): T? =
        if (type.javaObjectType.isInstance(source)) type.javaObjectType.cast(source) else null
}
