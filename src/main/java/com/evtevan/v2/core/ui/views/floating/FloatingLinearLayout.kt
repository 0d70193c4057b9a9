/*
 * A linear layout with a rounded floating-style background whose colors come from the
 * FloatingTheme it implements. The theme is injected only outside edit mode. Construction reads
 * the ripple flag from layout attributes and then builds the background. With the ripple on, a
 * rounded surface-colored foreground sits over the rounded floating background. Otherwise only the
 * background is set.
 */
package com.evtevan.v2.core.ui.views.floating

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.evtevan.cities.CitiesApplication
import app.extensions.DensityHolder
import app.ui3.RoundedShapeDrawable
import floating.FloatingTheme
import styleable.StyleableAttrs
import app.theme.ThemeColors

class FloatingLinearLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), FloatingTheme {
    override lateinit var theme: ThemeColors

    /**
     * Captured once at construction, and isEditMode returns this stored value.
     */
    override val editMode: Boolean = isInEditMode

    override val isEditMode: Boolean get() = editMode

    /**
     * The true initializer is overwritten in init by the attribute, which defaults to false when
     * absent.
     */
    override var applyRipple: Boolean = true

    init {
        if (editMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.instance.appComponent.injectFloatingLinearLayout(this)
        }

        val array = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.floatingLinearLayoutAttrs, 0, 0
        )

        try {
            applyRipple =
                array.getBoolean(
                    0,
                    false
                )
        } finally {
            array.recycle()
        }

        // This private method is called only here, so the background reflects the theme colors
        // available at construction.
        updateBackground()
    }

    private fun updateBackground() {
        if (applyRipple) {
            // Ripple keeps its default color
            applyRippleTo(
                this,
                rippleWithBackground(
                    background = RoundedShapeDrawable(
                        colorFloatingBackground
                    ),
                    foreground = RoundedShapeDrawable(
                        colorSurface
                    )
                )
            )
        } else {
            background = RoundedShapeDrawable(colorFloatingBackground)
        }
    }
}
