/*
 * Draws a LinearLayout with rounded corners, a border stroke that can be dashed, and a filled
 * background that can carry a ripple. Each setter stores its value, updates the stroke paint or
 * padding when needed, then calls the delegate's release to rebuild the padding, outline provider
 * and background drawable, and then invalidates or requests layout. On each layout the delegate
 * rebuilds the rounded path from the current size and radii. On each draw it paints the children
 * first and strokes that path over them.
 */
package com.evtevan.v2.core.ui.views.roundedlayouts.layouts

import app.drawing.CanvasRenderer
import app.drawing.HasOutlineProvider
import app.drawing.applyRadii
import app.drawing.compose
import app.drawing.RoundRectOutlineProvider
import app.extensions.DensityHolder
import app.theme.ThemeColors
import app.theme.view.ThemedView2 as ThemedView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import com.evtevan.cities.CitiesApplication

import styleable.StyleableAttrs

class RoundedLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), HasOutlineProvider,
    ThemedView {
    private var dashed: Boolean = false
    /**
     * Border width in pixels, also used as the padding on every side so children sit inside the
     * border.
     */
    private var strokeWidth: Int = 0
    override lateinit var theme: ThemeColors
    /**
     * Holds only the last uniform radius; setCornerRadii alone does not update it, so after
     * per-corner radii are set this value can disagree with them.
     */
    private var cornerRadius = 0
    override val isEditMode = isInEditMode

    /**
     * Rebuilding the background is needed because the choice between the ripple and the plain fill
     * is made only inside release.
     */
    override var applyRipple: Boolean = true
        set(value) {
            field = value
            delegate.release()
            invalidate()
        }

    init {
        // The theme has to be injected before any theme color is read below.
        if (isEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectRoundedLinearLayout(this)
        }
    }

    private val roundOutlineProvider = RoundRectOutlineProvider()

    override fun getOutlineProvider(): RoundRectOutlineProvider = roundOutlineProvider

    private val clipPath = Path()
    private val strokePaint = Paint()
    private val fillPaint = Paint()

    private var strokeColor = 0x1F000000
    /**
     * Eight values as x and y pairs for top-left, top-right, bottom-right and bottom-left, the
     * corner order used by Path.addRoundRect and GradientDrawable.
     */
    private var cornerRadii = IntArray(8) { 0 }

    private var rlBackgroundColor = 0xFFFFFFFF.toInt()
    /**
     * Kotlin runs initializers and init blocks in textual order, so this read comes after the
     * injection in the first init block.
     */
    private var rippleColor = colorPrimaryLight

    private val delegate: CanvasRenderer = LayoutDelegate()
    /**
     * Twice the border width, because a stroke is centred on the path at the view's edge and its
     * outer half falls outside the view.
     */
    private var paintStrokeWidth = 0f


    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundedLayout)
            // Reading attributes here.
            applyRipple = a.getBoolean(0, true)
            // The uniform radius is applied first so that any per-corner attribute below replaces
            // it.
            if (a.hasValue(3)) {
                val value = a.getDimensionPixelSize(3, 0)
                setCornerRadius(value)
            }

            setDashed(a.getBoolean(2, false))

            // If any corner is given, all four are rewritten and missing ones become 0; with
            // radius 16 and only top-left 8, the result is 8,8,0,0,0,0,0,0.
            if (a.hasValue(6) || a.hasValue(7) || a.hasValue(4) || a.hasValue(5)) {
                val topLeftRadius = a.getDimensionPixelSize(6, 0)
                val topRightRadius = a.getDimensionPixelSize(7, 0)
                val bottomLeftRadius = a.getDimensionPixelSize(4, 0)
                val bottomRightRadius = a.getDimensionPixelSize(5, 0)
                val newRadius = IntArray(8)
                newRadius[0] = topLeftRadius
                newRadius[1] = topLeftRadius
                newRadius[2] = topRightRadius
                newRadius[3] = topRightRadius
                newRadius[4] = bottomRightRadius
                newRadius[5] = bottomRightRadius
                newRadius[6] = bottomLeftRadius
                newRadius[7] = bottomLeftRadius
                setCornerRadii(newRadius)
            }
            if (a.hasValue(9)) {
                setStrokeWidth(a.getDimensionPixelSize(9, 0))
            }
            // Sets the paint width even when no width attribute exists; strokeWidth is then 0.
            paintStrokeWidth = strokeWidth * 2f
            if (a.hasValue(8)) {
                setStrokeColor(a.getColor(8, strokeColor))
            }
            // In the layout editor the background falls back to white instead of the theme surface
            // color.
            setRlBackgroundColor(if (isInEditMode) a.getColor(1, Color.WHITE) else a.getColor(1, colorSurface))

            a.recycle()
        }

        fillPaint.run {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
            color = rlBackgroundColor
            strokeWidth = paintStrokeWidth
        }

        strokePaint.run {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            color = strokeColor
            strokeWidth = paintStrokeWidth
        }

        // Runs even without attributes, so the background and outline always reflect the final
        // colors and radii.
        delegate.release()
    }

    override fun dispatchDraw(canvas: Canvas) {
        delegate.draw(canvas)
    }

    /**
     * Calls LinearLayout's own child drawing, skipping the dispatchDraw override so the delegate
     * does not recurse.
     */
    fun drawContent(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after the superclass so width and height are current when the path is rebuilt.
        delegate.layout(changed, left, top, right, bottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyRadii(w, h)
    }

    inner class LayoutDelegate : CanvasRenderer {
        override fun layout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            // Without reset, each layout would add another rounded rect to the same path.
            clipPath.reset()
            clipPath.addRoundRect(
                0f, 0f, width.toFloat(), height.toFloat(), cornerRadii.compose(), Path.Direction.CW
            )
        }

        override fun release() {
            setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            outlineProvider = roundOutlineProvider
            val fillDrawable = android.graphics.drawable.GradientDrawable().apply {
                cornerRadii = this@RoundedLinearLayout.getCornerRadii().compose()
                setColor(rlBackgroundColor)
            }

            if (applyRipple) {
                // With a null mask, RippleDrawable bounds the ripple by its content layer, here
                // the rounded fill.
                val ripple = RippleDrawable(
                    ColorStateList.valueOf(rippleColor), fillDrawable,
                    null,
                )
                background = ripple
            } else {
                background = fillDrawable
            }

            // Clip to the rounded outline.
            clipToOutline = true
        }

        override fun draw(canvas: Canvas) {
            // Save and restore keep any canvas state left by child drawing from affecting the
            // stroke.
            canvas.save()
            drawContent(canvas)
            canvas.restore()

            // The stroke is drawn after the children so the border stays on top of them.
            canvas.drawPath(
                clipPath,
                strokePaint
            )
        }
    }


    fun setRippleColor(value: Int) {
        rippleColor = value
        delegate.release()
        invalidate()
    }

    fun setRlBackgroundColor(value: Int) {
        rlBackgroundColor = value
        fillPaint.color = rlBackgroundColor
        delegate.release()
        invalidate()
    }

    fun setCornerRadii(value: IntArray) {
        // The array is kept as given, not copied, so later changes by the caller alter the radii
        // without a redraw.
        cornerRadii = value
        roundOutlineProvider.radii = getCornerRadii()
        delegate.release()
        // Requesting layout makes the delegate rebuild the path with the new radii.
        requestLayout()
    }

    /**
     * For example, 12 fills all eight entries with 12, giving equal circular corners.
     */
    fun setCornerRadius(value: Int) {
        cornerRadius = value
        val newRadius = IntArray(8)
        for (i in 0 until 8) {
            newRadius[i] = value
        }
        setCornerRadii(newRadius)
    }

    fun setStrokeWidth(value: Int) {
        // For example, a width of 3 gives a paint width of 6, of which 3 pixels show inside the
        // view.
        paintStrokeWidth = value * 2f
        strokePaint.strokeWidth = paintStrokeWidth
        strokeWidth = value
        setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        delegate.release()
        requestLayout()
        invalidate()
    }

    fun setStrokeColor(value: Int) {
        strokeColor = value
        strokePaint.color = value
        delegate.release()
        requestLayout()
        invalidate()
    }

    fun setDashed(value: Boolean) {
        dashed = value
        if (value) {
            // Dashes and gaps of 20 pixels each; only a redraw is needed because the effect is
            // read from the paint at draw time.
            val intervals = floatArrayOf(20f, 20f)
            strokePaint.pathEffect = android.graphics.DashPathEffect(intervals, 0f)
        } else {
            strokePaint.pathEffect = null
        }
        invalidate()
    }

    /**
     * Returns the stored array itself, so editing it changes the radii without any rebuild.
     */
    fun getCornerRadii(): IntArray {
        return cornerRadii
    }

    fun getCornerRadius(): Int {
        return cornerRadius
    }

    fun getDashed(): Boolean {
        return dashed
    }

    fun getStrokeWidth(): Int {
        return strokeWidth
    }

    fun getStrokeColor(): Int {
        return strokeColor
    }

    fun getRlBackgroundColor(): Int {
        return rlBackgroundColor
    }

    fun getRippleColor(): Int {
        return rippleColor
    }
}
