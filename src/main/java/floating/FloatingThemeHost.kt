package floating

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import app.theme.view.ThemedView2

/**
 * A floating text view's theme: text on the surface colour, with a ripple bounded by the mask
 * (set through setRippleBackground only while applyRipple is on).
 */
interface FloatingThemeHost : ThemedView2 {

    override var applyRipple: Boolean

    val colorFloatingBackground: Int
        get() = colorSurface

    val colorFloatingContent: Int
        get() = colorOnSurface

    fun createRippleWithBackground(background: Drawable, mask: Drawable): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(colorPrimaryLight), background, mask)
}
