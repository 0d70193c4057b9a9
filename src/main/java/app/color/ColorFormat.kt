package app.color

/**
 * An ARGB colour as "#RRGGBB", the form the rich-text attributes carry; alpha is dropped.
 */
fun Int.toHexColor(): String = String.format("#%06X", 0xFFFFFF and this)
