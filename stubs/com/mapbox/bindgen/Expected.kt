// Stand-in for the Mapbox Maps SDK's com.mapbox.bindgen.Expected (not served on Maven Central): a value or an error.
package com.mapbox.bindgen

class Expected<E, V> private constructor(val error: E?, val value: V?) {

    val isError: Boolean get() = error != null
    val isValue: Boolean get() = error == null

    fun onError(action: (E) -> Unit): Expected<E, V> {
        error?.let(action)
        return this
    }

    fun onValue(action: (V) -> Unit): Expected<E, V> {
        if (error == null) value?.let(action)
        return this
    }

    companion object {
        fun <E, V> value(value: V): Expected<E, V> = Expected(null, value)
        fun <E, V> error(error: E): Expected<E, V> = Expected(error, null)
    }
}
