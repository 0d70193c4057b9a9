/*
 * Inclusive lower-bound check: 5.isAtLeast(5) is true.
 */
package app.extensions

fun Int.isAtLeast(minimum: Int) = this >= minimum
