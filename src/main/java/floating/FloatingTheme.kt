package floating

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View

/**
 * A themed view that floats over other content (over a map or a photo), in FloatingThemeHost's
 * colours; a ripple, where one is wanted, is bounded by the foreground shape.
 */
interface FloatingTheme : FloatingThemeHost {

    val editMode: Boolean
        get() = isPreviewMode

    override var applyRipple: Boolean

    fun applyRippleTo(view: View, ripple: RippleDrawable) {
        view.background = ripple
    }

    fun rippleWithBackground(background: Drawable, foreground: Drawable): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(colorPrimaryLight), background, foreground)
}
