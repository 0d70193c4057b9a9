/*
 * Progress bar that injects its theme outside edit mode when built, takes its enabled state from a
 * styled attribute, and then tints the indeterminate drawable with the theme's progress color.
 */
package com.evtevan.v2.core.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.use
import com.evtevan.cities.CitiesApplication
import app.extensions.DensityHolder
import graphics.utils.toColorStateList
import styleable.StyleableAttrs
import app.theme.ThemeColors
import app.theme.view.ThemedView2 as ThemedView
import javax.inject.Inject

class ProgressBar : android.widget.ProgressBar, ThemedView {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectProgressBar(this)
        }

        // use recycles the typed array afterwards; index 0 of PROGRESS_BAR falls back to enabled
        // when the attribute is absent.
        context.theme.obtainStyledAttributes(
            attributeSet,
            StyleableAttrs.PROGRESS_BAR, 0, 0
        ).use {
            isEnabled = it.getBoolean(0, true)
        }

        applyTint()
    }

    private fun applyTint() {
        indeterminateTintList = theme.progressColor().toColorStateList()
    }

    // region PROPERTIES

    @Inject
    override lateinit var theme: ThemeColors

    /**
     * Captured once when the view is constructed.
     */
    override val isEditMode: Boolean = isInEditMode

    override var applyRipple: Boolean = false

    // endregion
}
