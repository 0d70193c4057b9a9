package app.coroutines2

import kotlin.reflect.KClass

/**
 * Returns the class's simple name, which may be null.
 */
internal fun KClass<*>.nameOf(): String? = simpleName
