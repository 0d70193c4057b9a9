/*
 * A progress bar with a rounded floating background and an accent-colored indeterminate tint,
 * themed through FloatingTheme. Injection happens only outside edit mode. Construction reads the
 * enabled flag through the context theme and then sets the background once.
 */
package com.evtevan.v2.core.ui.views.floating

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import graphics.utils.toColorStateList
import com.evtevan.cities.CitiesApplication
import app.extensions.DensityHolder
import app.ui3.RoundedShapeDrawable
import floating.FloatingTheme
import styleable.StyleableAttrs
import app.theme.ThemeColors

class FloatingProgressBar(
    context: Context,
    attrs: AttributeSet?
) : ProgressBar(context, attrs), FloatingTheme {
    override lateinit var theme: ThemeColors

    override var applyRipple: Boolean = false

    override val editMode: Boolean

    override val isEditMode: Boolean get() = editMode

    init {
        // Assigned before anything else in init, because the injection branch and updateBackground
        // both read it.
        editMode = isInEditMode

        if (editMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.instance.appComponent.injectFloatingProgressBar(this)
        }

        val array = context.theme.obtainStyledAttributes(
            attrs, StyleableAttrs.floatingProgressBarAttrs, 0, 0
        )

        try {
            // Attribute index 0 controls isEnabled and defaults to true.
            isEnabled = array.getBoolean(0, true)
        } finally {
            array.recycle()
        }

        updateBackground()
    }

    private fun updateBackground() {
        background = RoundedShapeDrawable(colorFloatingBackground)

        // theme is lateinit and is set only by injection, which edit mode skips, so the accent
        // tint is skipped there too.
        if (!editMode) {
            indeterminateTintList = theme.accentColor.toColorStateList()
        }
    }
}
