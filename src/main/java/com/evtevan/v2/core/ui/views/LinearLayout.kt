/*
 * Layout whose background is either a ripple over the surface color or a plain surface color,
 * chosen by applyRipple. The flag comes from the layout attributes in init, and each later
 * assignment rebuilds the background through its setter.
 */
package com.evtevan.v2.core.ui.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import com.evtevan.cities.CitiesApplication
import app.extensions.DensityHolder
import styleable.StyleableAttrs
import app.theme.ThemeColors
import themed.ColorThemed

class LinearLayout(context: Context, attrs: AttributeSet?) :
        androidx.appcompat.widget.LinearLayoutCompat(context, attrs),
        ColorThemed {

    override lateinit var theme: ThemeColors

    override val inEditMode = isInEditMode

    override var applyRipple = true
        set(value) {
            field = value
            updateBackground()
        }

    init {
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectLinearLayout(this)
        }

        context.theme.obtainStyledAttributes(attrs, StyleableAttrs.LinearLayout, 0, 0).run {
            try {
                // Attribute at index 1, defaulting to true, so a layout that leaves it out gets
                // the ripple.
                applyRipple = getBoolean(1, true)
            } finally {
                recycle()
            }
        }

        // Assigning applyRipple above has already built the background once through the setter;
        // this call builds it again.
        updateBackground()
    }

    private fun updateBackground() {
        background = if (applyRipple) {
            createRippleDrawable(
                    colorPrimaryLight,
                    colorSurface
            )
        } else {
            ColorDrawable(
                    colorSurface
            )
        }

    }

}
