/*
 * Builds a Toast whose view is a padded, rounded TextView. The type code picks the background
 * colour from COLORS and, when withIcon is set, a mark from MARKS that goes before the text.
 */
package toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import android.widget.Toast

/**
 * The app's toast: a short message on a rounded background whose colour tells its type
 * (default, info, success, warning, error).
 */
object CitiesToast {
    const val DEFAULT = 0
    const val INFO = 1
    const val SUCCESS = 2
    const val WARNING = 3
    const val ERROR = 4

    /** duration is Toast.LENGTH_SHORT or LENGTH_LONG; withIcon adds the type's mark before the text. */
    @JvmStatic
    fun makeText(context: Context?, text: CharSequence, duration: Int, type: Int, withIcon: Boolean): Toast {
        // A null context throws IllegalArgumentException here, so no toast is returned.
        val ctx = requireNotNull(context) { "A toast needs a context" }
        val density = ctx.resources.displayMetrics.density
        val label = TextView(ctx).apply {
            // DEFAULT has no mark, so trim removes the leading space. Trim also strips the text's
            // own outer whitespace.
            this.text = if (withIcon) "${MARKS[type] ?: ""} $text".trim() else text
            setTextColor(Color.WHITE)
            // Sizes are dp scaled by density. At density 2.0 the padding is 32 by 20 pixels and
            // the corner radius is 40.
            val padH = (16 * density).toInt()
            val padV = (10 * density).toInt()
            setPadding(padH, padV, padH, padV)
            background = GradientDrawable().apply {
                cornerRadius = 20 * density
                // A type outside 0 to 4 has no entry and falls back to the DEFAULT grey.
                setColor(COLORS[type] ?: COLORS.getValue(DEFAULT))
            }
        }
        @Suppress("DEPRECATION")
        return Toast(ctx.applicationContext).apply {
            this.duration = duration
            view = label
        }
    }

    private val COLORS = mapOf(
        DEFAULT to Color.rgb(0x42, 0x42, 0x42),
        INFO to Color.rgb(0x15, 0x65, 0xC0),
        SUCCESS to Color.rgb(0x2E, 0x7D, 0x32),
        WARNING to Color.rgb(0xB2, 0x6A, 0x00),
        ERROR to Color.rgb(0xC6, 0x28, 0x28),
    )

    private val MARKS = mapOf(INFO to "i", SUCCESS to "✓", WARNING to "!", ERROR to "✕")
}
