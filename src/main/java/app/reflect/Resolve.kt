package app.reflect

import kotlin.reflect.KClass

/** host as this type, or null when host is not one. */
fun <T : Any> KClass<T>.resolve(host: Any?): T? = if (java.isInstance(host)) java.cast(host) else null
