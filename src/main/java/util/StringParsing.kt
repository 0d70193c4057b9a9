package util

/** The number this text spells, or null when it is not a whole number. */
fun String.getInt(): Int? = toIntOrNull()
