package graphics.color

import androidx.core.graphics.ColorUtils

/** Colour helpers of the list rows. */
object ColorTools {

    /** [color] with its alpha set to [alpha], a fraction from 0 (clear) to 1 (opaque). */
    fun withAlpha(color: Int, alpha: Float): Int =
        ColorUtils.setAlphaComponent(color, (alpha.coerceIn(0f, 1f) * 255).toInt())
}
