/*
 * Converts integer radii to floats and copies a given width and height into the outline provider.
 */
package app.drawing

fun IntArray.compose(): FloatArray {
    return map { it.toFloat() }.toFloatArray()
}

fun HasOutlineProvider.applyRadii(width: Int, height: Int) {
    outlineProvider.width = width
    outlineProvider.height = height
}
