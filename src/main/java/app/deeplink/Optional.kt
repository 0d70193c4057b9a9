/*
 * Wraps one value of any type; map applies the transform immediately and returns a new wrapper.
 */
package app.deeplink

data class Optional<out T>(
    val value: T
) {
    fun <R> map(transform: (T) -> R): Optional<R> = Optional(transform(value))
}
