package util

/**
 * Keeps a requested radius within 0..maxRadius.
 */
fun clampRadius(radius: Int, maxRadius: Int): Int = radius.coerceIn(0, maxRadius.coerceAtLeast(0))
