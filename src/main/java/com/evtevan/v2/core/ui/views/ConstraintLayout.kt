/*
 * A constraint layout that gets its theme by injection (or only refreshes density in the layout
 * preview) and paints its background either as a ripple or as a flat colorSurface fill. The ripple
 * choice comes from a styled XML attribute that defaults to true. It can be changed later, and
 * each change rebuilds the background at once through the setter.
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

class ConstraintLayout : androidx.constraintlayout.widget.ConstraintLayout, ColorThemed {

    override lateinit var theme: ThemeColors
    override val inEditMode = isInEditMode
    override var applyRipple = true
        set(value) {
            field = value
            updateBackground()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (inEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectConstraintLayout(this)
        }

        context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.ConstraintLayoutAttrs,
                0,
                0
        ).run {
            try {
                // Assigning through the setter already rebuilds the background here, so the call
                // below runs updateBackground a second time with the same value.
                applyRipple = getBoolean(1, true)
            } finally {
                recycle()
            }
        }

        updateBackground()
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }

    private fun updateBackground() {
        background = if (applyRipple) {
            createRippleDrawable(
                    rippleColor = colorPrimaryLight,
                    maskColor = colorSurface
            )
        } else {
            ColorDrawable(colorSurface)
        }
    }
}
