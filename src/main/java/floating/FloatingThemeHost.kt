package floating

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import app.theme.view.ThemedView2

/**
 * A floating view's theme (the text view's, and through FloatingTheme the icon's, progress bar's
 * and panel's): over photos and maps it is drawn on the dark primary colour, which stands apart
 * from the surface colour that the icon tints its art with and from the progress bar's accent,
 * with its text in colorOnPrimary; a ripple is bounded by the mask (set through
 * setRippleBackground only while applyRipple is on).
 */
interface FloatingThemeHost : ThemedView2 {

    override var applyRipple: Boolean

    val colorFloatingBackground: Int
        get() = colorPrimaryDark

    val colorFloatingContent: Int
        get() = colorOnPrimary

    fun createRippleWithBackground(background: Drawable, mask: Drawable): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(colorPrimaryLight), background, mask)
}
