@file:JvmName("BooleanExtensions")

package app.extensions

fun Boolean?.orFalse(): Boolean = this ?: false

/** A missing flag counts as false. */
val Boolean?.normalize: Boolean get() = this ?: false

fun Boolean.toggle(): Boolean = !this

fun Boolean.negate(): Boolean = !this

/** The state a tap on an expandable card asks for: the opposite of its current one. */
fun Boolean.toFollowState(): Boolean = !this

fun Boolean.toInt(): Int = if (this) 1 else 0

fun Int.isGreaterThan(other: Int): Boolean = this > other
