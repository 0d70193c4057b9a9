/*
 * An image view that draws itself over a circular floating-style background, taking its colors
 * from the FloatingTheme it implements. The constructor sets up the environment, reads the ripple
 * flag from layout attributes, and then builds the background. Setting an image resource stops any
 * spinner and rebuilds the background. updateBackground always tints the image with colorSurface,
 * then either wraps the floating circle in a ripple or sets the plain circle.
 */
package com.evtevan.v2.core.ui.views.floating

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import graphics.utils.toColorStateList
import com.evtevan.cities.CitiesApplication
import app.extensions.DensityHolder
import app.ui3.ColorCircleDrawable
import floating.FloatingTheme
import app.ui.images.BaseImageView
import app.ui.shape.ColoredOvalShape
import styleable.StyleableAttrs

class FloatingIconView(
    context: Context,
    attrs: AttributeSet?
) : BaseImageView(context, attrs),
    FloatingTheme {
    private var spinner: CircularProgressDrawable? = null

    init {
        // Edit mode skips injection and only refreshes density. A view without a drawable also
        // gets a fixed background resource.
        if (isInEditMode) {
            DensityHolder.refresh(context, null)

            if (drawable == null) {
                setBackgroundResource(2131230917)
            }
        } else {
            CitiesApplication.instance.appComponent.injectBaseImageView(this)
        }

        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.floatingIconAttrs, 0, 0)

        try {
            // Index 0 is the ripple flag and defaults to false. The finally block recycles the
            // array even if reading throws.
            applyRipple = array.getBoolean(0, false)
        } finally {
            array.recycle()
        }

        // Runs after applyRipple is read, so the first background matches the layout attribute.
        updateBackground()
    }

    fun stopSpinner() {
        spinner?.let {
            it.stop()
        }
    }

    override fun updateBackground() {
        imageTintList = colorSurface.toColorStateList()

        if (applyRipple) {
            // Ripple keeps its default color
            applyRippleTo(
                this,
                rippleWithBackground(
                    background = ColorCircleDrawable(
                        colorFloatingBackground
                    ),
                    foreground = ShapeDrawable(
                        ColoredOvalShape(
                            colorSurface
                        )
                    )
                )
            )
        } else {
            background = ColorCircleDrawable(colorFloatingBackground)
        }
    }

    override fun setImageResource(resId: Int) {
        stopSpinner()

        // updateBackground runs after the new image is set, so the surface tint is applied again
        // along with the background.
        super.setImageResource(resId)

        updateBackground()
    }
}
