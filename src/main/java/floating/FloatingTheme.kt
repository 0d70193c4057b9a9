package floating

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import app.theme.view.ThemedView2

/**
 * A themed view that floats over other content (over a map or a photo): it is drawn on the
 * surface colour, and a ripple, where one is wanted, is bounded by the foreground shape.
 */
interface FloatingTheme : ThemedView2 {

    val editMode: Boolean
        get() = isPreviewMode

    override var applyRipple: Boolean

    val colorFloatingBackground: Int
        get() = colorSurface

    val colorFloatingContent: Int
        get() = colorOnSurface

    fun applyRippleTo(view: View, ripple: RippleDrawable) {
        view.background = ripple
    }

    fun rippleWithBackground(background: Drawable, foreground: Drawable): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(colorPrimaryLight), background, foreground)
}
