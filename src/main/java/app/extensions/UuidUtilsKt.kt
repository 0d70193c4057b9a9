/*
 * Maps a UUID's hash to a non-negative Int. abs(Int.MIN_VALUE) stays negative, so that case
 * becomes Int.MAX_VALUE.
 */
package app.extensions

import java.util.UUID

fun UUID.positiveHash(): Int {
    val positiveHash = kotlin.math.abs(hashCode())
    val fallbackCode = Int.MAX_VALUE

    return if (positiveHash == Int.MIN_VALUE) {
        fallbackCode
    } else {
        positiveHash
    }
}
