package com.evtevan.v2.core.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.core.animation.Animator
import androidx.core.animation.LinearInterpolator
import androidx.core.animation.ValueAnimator
import com.evtevan.cities.CitiesApplication
import listeners.AnimationListener
import styleable.StyleableAttrs
import app.theme.view.AnimationDirection
import app.theme.view.ThemedView

/**
 * Round dot view that is shown and hidden by scaling it between 0 and 1
 */
class DotView(
    context: Context,
    attrs: AttributeSet?
) : ThemedView(context, attrs) {

    /**
     * Sets the color style for the drawing
     *
     * see: value at [com.evtevan.v2.core.ui.views.ColorStyle]
     */
    var colorStyle: ColorStyle = ColorStyle.DISABLED
        set(value) {
            // Assigning a style also recolours the paint, so the next onDraw uses the new colour.
            field = value
            paint.color = resolveColor(value)
        }

    private val animator: ValueAnimator by lazy { createAnimator() }
    /**
     * Reset to null by the listener registered in createAnimator.
     */
    private var animationDirection: AnimationDirection? = null

    private val outlineProvider = OvalOutlineProvider()
    private val paint = Paint()

    /**
     * Runs after paint is created, because property initializers run in declaration order; the
     * colorStyle setter below depends on that.
     */
    init {
        if (!isInEditMode) {
            CitiesApplication.getInstance().appComponent.injectDotView(this)
        }

        // The finally block recycles the attributes even if reading them throws.
        context.obtainStyledAttributes(attrs, StyleableAttrs.DotView, 0, 0).run {
            try {
                // Values that fromValue does not recognise fall back to DISABLED.
                colorStyle = ColorStyle.fromValue(
                    getInt(
                        0,
                        96
                    )
                ) ?: ColorStyle.DISABLED
            } finally {
                recycle()
            }
        }

        // Drawing is clipped to the oval that outlineProvider supplies.
        clipToOutline = true
        setOutlineProvider(outlineProvider)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The outline follows the view size. Before the first layout it is 0 by 0.
        outlineProvider.apply {
            setHeight(h)
            setWidth(w)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Fills the bounds, so the dot is round only when width equals height.
        canvas.drawOval(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    /**
     * Shows the dot view
     *
     * @param isAnimationEnabled - when true, any running animation is stopped and the dot is shown at once
     */
    fun show(isAnimationEnabled: Boolean = false) {
        // With the flag set, the dot jumps straight to full scale.
        if (isAnimationEnabled) {
            animator.cancel()
            setScale(1f)
        } else if (animationDirection != AnimationDirection.FORWARD
            && (animator.isRunning() || scaleX != 1f)
        ) {

            // Skipped when already FORWARD, or when scale is 1 and the animator is not running, so repeated calls
            // do not restart it.
            if (animationDirection == AnimationDirection.REVERSE) {
                animationDirection = AnimationDirection.FORWARD
                animator.reverse()
            } else {
                animationDirection = AnimationDirection.FORWARD
                animator.start()
            }

        }
    }

    /**
     * Hides the dot view
     * @param isAnimationEnabled - when true, any running animation is stopped and the dot is hidden at once
     */
    fun hide(isAnimationEnabled: Boolean = false) {
        if (isAnimationEnabled) {
            animator.cancel()
            setScale(0f)
        } else if (animationDirection != AnimationDirection.REVERSE
            && (animator.isRunning() || scaleX != 0f)
        ) {
            // Set before reverse() so that a show() during this run sees REVERSE.
            animationDirection = AnimationDirection.REVERSE
            animator.reverse()
        }
    }

    /** Hides the dot at once, or shows it at once. */
    fun setHidden(hidden: Boolean) = if (hidden) hide(true) else show(true)

    // region HELPERS

    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    @Suppress("SameParameterValue")
    private fun setScale(scale: Float) {
        // Both axes always change together, which keeps the dot's proportions.
        scaleX = scale
        scaleY = scale
    }

    private fun createAnimator(): ValueAnimator {
        return ValueAnimator().apply {
            // Each update writes the current value, from 0 to 1, to both scales.
            setFloatValues(0f, 1f)
            setInterpolator(LinearInterpolator())
            addListener(object : AnimationListener {
                override fun onAnimationEnd(animation: Animator) {
                    animationDirection = null
                }
            })
            addUpdateListener {
                setScale(animatedValue as Float)
            }
        }
    }

    // endregion

    // region OVAL

    private class OvalOutlineProvider : ViewOutlineProvider() {
        private var width: Int = 0
        private var height: Int = 0

        fun setWidth(width: Int) {
            this.width = width
        }

        fun setHeight(height: Int) {
            this.height = height
        }

        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, width, height)
        }
    }
}
