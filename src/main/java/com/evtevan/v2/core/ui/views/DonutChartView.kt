/*
 * A themed view that draws a ring chart: a background ring with a progress arc on top. Both are
 * stroked around an oval that is inset by half the stroke width, and the view is clipped to an
 * oval outline. Both colors are lightened from colorPrimary, and the stroke width comes from a
 * styled attribute that defaults to 12dp. setProgressAnimated stores the fraction and either
 * redraws at once or starts a one-second animator whose frames grow both arcs from zero.
 * onSizeChanged keeps the arc bounds and the outline in step with the view's size.
 */
package com.evtevan.v2.core.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.Animator
import androidx.core.animation.ValueAnimator
import com.evtevan.cities.CitiesApplication
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import listeners.AnimationListener
import styleable.StyleableAttrs
import app.theme.ThemeColors
import app.theme.view.ThemedView
import themed.ViewAnimationListener

class DonutChartView(context: Context, attrs: AttributeSet?) : ThemedView(context, attrs) {

    // The theme must be injected before the colors below are resolved
    init {
        if (!isInEditMode) {
            CitiesApplication.getInstance().appComponent.injectDonutChartView(this)
        }
    }

    private var progressAngle = 0f
    private var remainingAngle = 0f
    private var progress = 0f

    private var animationListener: ViewAnimationListener? = null

    /**
     * Created on first use. Each frame scales both sweeps by the animated value, which runs from 0
     * to 1. With progress 0.25 and value 0.5, the progress arc sweeps 45 degrees and the
     * background 180; at the end they reach 90 and 360.
     */
    private val animator: ValueAnimator by lazy {
        ValueAnimator().apply {
            setDuration(1000L)
            setFloatValues(0f, 1f)
            setInterpolator(AccelerateDecelerateInterpolator())
            addListener(object : AnimationListener {
                override fun onAnimationEnd(animation: Animator) {
                    animationListener = null
                }
            })
            addUpdateListener {
                val value = animatedValue as Float
                progressAngle = progress * 360f * value
                remainingAngle = value * 360f
                invalidate()
            }
        }
    }

    private val outlineProvider = OvalOutlineProvider()
    private var arcBounds = RectF()

    var strokeWidthPx: Float = dpToPxAsFloat(12)
        set(value) {
            field = value
            progressPaint.strokeWidth = value
            backgroundPaint.strokeWidth = value
        }

    var progressColor: Int = ThemeColors.lightenColor(colorPrimary, 0.05f)
        set(value) {
            field = value
            progressPaint.color = value
            invalidate()
        }
    var progressBackgroundColor: Int = ThemeColors.lightenColor(colorPrimary, 0.3f)
        set(value) {
            field = value
            backgroundPaint.color = value
            invalidate()
        }

    private val progressPaint = Paint().apply {
        color = progressColor
        isAntiAlias = true
        strokeWidth = strokeWidthPx
        style = Paint.Style.STROKE
    }
    private val backgroundPaint = Paint().apply {
        color = progressBackgroundColor
        isAntiAlias = true
        strokeWidth = strokeWidthPx
        style = Paint.Style.STROKE
    }

    var colorStyle: ColorStyle = ColorStyle.DISABLED

    /**
     * Runs after both paints exist, which matters because the strokeWidthPx setter writes to both
     * of them.
     */
    init {
        context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.DonutChartViewAttrs,
                0,
                0
        ).run {
            try {
                strokeWidthPx = getDimensionPixelSize(
                        0,
                        dpToPx(12)
                ).toFloat()
            } finally {
                recycle()
            }
        }

        clipToOutline = true
        setOutlineProvider(outlineProvider)
    }

    fun setProgressAnimated(
            progress: Float,
            animated: Boolean = true
    ) {
        when (animated) {
            true -> {
                this.progress = progress
                progressAngle = progress * 360f
                // These angles hold only until the first animation frame replaces them.
                remainingAngle = 360f - progressAngle
                animator.start()
            }
            false -> {
                this.progress = progress
                progressAngle = progress * 360f
                // Shows a full background ring with the progress arc drawn straight at its final
                // sweep; for example, 0.5 gives 180 degrees.
                remainingAngle = 360f
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Both arcs start at 270 degrees, the top of the oval, and run clockwise. The background
        // is drawn first so the progress arc paints over it.
        canvas.drawArc(
                arcBounds,
                270f,
                remainingAngle,
                false,
                backgroundPaint
        )
        canvas.drawArc(
                arcBounds,
                270f,
                progressAngle,
                false,
                progressPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        arcBounds = RectF(
                0f,
                0f,
                w.toFloat(),
                h.toFloat()
        ).apply {
            // The stroke is centred on the path, so insetting by half its width keeps it inside
            // the view: a 100px view with a 12px stroke gets bounds from 6 to 94.
            inset(
                    strokeWidthPx / 2f,
                    strokeWidthPx / 2f
            )
        }
        outlineProvider.run {
            width = w
            height = h
        }
    }

    private class OvalOutlineProvider : ViewOutlineProvider() {
        var width = 0
        var height = 0

        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, width, height)
        }
    }
}
