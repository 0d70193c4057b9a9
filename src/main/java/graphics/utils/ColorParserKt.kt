package graphics.utils

import android.graphics.Color

/**
 * Returns defaultColor, which is black unless given, when colorString cannot be parsed.
 */
fun parseColorOrDefault(
    colorString: String,
    defaultColor: Int = Color.BLACK
) : Int {
    var resultColor = defaultColor

    try {
        // Color.parseColor throws IllegalArgumentException for unknown names or malformed hex.
        resultColor = Color.parseColor(colorString)
    } catch (ignore: Exception) {
        // unparsable input keeps the default color
    }

    return resultColor
}

/** The same parse, called on the colour string. */
@JvmName("parseColorOrDefaultOf")
fun String.parseColorOrDefault(defaultColor: Int = Color.BLACK): Int = parseColorOrDefault(this, defaultColor)
