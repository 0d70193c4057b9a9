package app.coroutines2

import ai.c_2

/**
 * Returns the result of a(), which may be null.
 */
internal fun c_2<*>.nameOf(): String? = a()
