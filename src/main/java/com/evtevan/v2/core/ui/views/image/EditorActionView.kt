/*
 * Shows an editor action icon tinted with the primary colour. When highlighted, the icon sits over
 * an oval of the theme primary colour at alpha 150. Setting highlighted or a new image resource
 * re-runs applyStyle, so the style always matches the current state.
 */
package com.evtevan.v2.core.ui.views.image

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import styleable.StyleableAttrs
import app.theme.ThemeColors
import app.extensions.DensityHolder
import app.ui.images.BaseImageView
import app.ui.shape.ColoredOvalShape
import com.evtevan.cities.CitiesApplication
import graphics.utils.toColorStateList

class EditorActionView(
    context: Context, attrs: AttributeSet?
) : BaseImageView(context, attrs) {

    var highlighted: Boolean = false
        set(value) {
            field = value
            applyStyle()
        }

    init {
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
            // A placeholder background is used in the layout editor only when no drawable is set.
            if (drawable == null) setBackgroundResource(2131230917)
        } else CitiesApplication.getInstance().appComponent.injectBaseImageView(this)
        // The attribute array is obtained and recycled without any values being read.
        context.obtainStyledAttributes(attrs, StyleableAttrs.EditorActionView, 0, 0).recycle()
        applyStyle()
    }

    override fun applyStyle() {
        imageTintList = colorPrimary.toColorStateList()
        background = if (highlighted)
            // An alpha of 150 out of 255 gives about 59 percent opacity.
            ShapeDrawable(ColoredOvalShape(ThemeColors.withAlpha(theme.primaryColor, 150)))
        else null
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        // The style is re-applied after every image change.
        applyStyle()
    }
}
