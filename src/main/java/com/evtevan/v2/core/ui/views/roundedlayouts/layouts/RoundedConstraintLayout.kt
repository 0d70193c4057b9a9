/*
 * A ConstraintLayout with rounded corners, an optional solid or dashed border, and a rounded
 * background fill that can show a ripple. Attributes are read once in the second init block and
 * routed through the property setters. Whenever a setter changes padding, radii, colours or
 * ripple, it calls renderer.release(), which rebuilds the padding, outline provider and background
 * drawable. onLayout rebuilds the clip path from the current size. dispatchDraw then draws the
 * children and strokes that path on top.
 */
package com.evtevan.v2.core.ui.views.roundedlayouts.layouts

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtevan.cities.CitiesApplication
import app.drawing.CanvasRenderer
import app.drawing.HasOutlineProvider
import app.drawing.applyRadii
import app.drawing.compose
import app.drawing.RoundRectOutlineProvider
import app.extensions.DensityHolder
import javax.inject.Inject
import styleable.StyleableAttrs
import app.theme.ThemeColors
import app.theme.view.ThemedView2

/**
 * The view is clipped to its outline, and its padding always equals strokeWidth, so children sit
 * inside the border.
 */
class RoundedConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    HasOutlineProvider,
    ThemedView2 {
    @Inject
    override lateinit var theme: ThemeColors

    var strokeWidth: Int = 0
        set(value) {
            // A stroke is centred on its path, and the path runs along the view edge, so the outer
            // half falls outside the view. For example, strokeWidth 3 gives a paint width of 6, of
            // which 3 pixels show.
            doubleStrokeWidth = 2f * value
            strokePaint.strokeWidth = doubleStrokeWidth
            field = value
            setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            renderer.release()
            requestLayout()
            invalidate()
        }

    var cornerRadius: Int = 0
        set(value) {
            field = value
            // Every corner gets the same radius on both axes, so 12 becomes eight 12s. Assigning
            // cornerRadii runs its setter, which pushes the radii to the outline and rebuilds.
            cornerRadii = IntArray(8) { value }
        }

    var dashed: Boolean = false
        set(value) {
            field = value
            if (value) {
                // Dashes are 20 pixels drawn, then 20 pixels skipped, starting at phase 0.
                strokePaint.pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 0f)
            } else {
                strokePaint.pathEffect = null
            }
            invalidate()
        }

    /**
     * Read once at construction, so isPreviewMode keeps reporting the mode the view was created
     * in.
     */
    private val inEditMode = isInEditMode
    private var rippleEnabled: Boolean = true

    init {
        // In the layout preview, density is refreshed and nothing is injected. Otherwise theme is
        // injected here, before any property initializer or init block declared below it runs.
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.instance
                .appComponent
                .injectRoundedConstraintLayout(this)
        }
    }

    private val outlineProvider: RoundRectOutlineProvider = RoundRectOutlineProvider()
    private val clipPath = Path()
    private val strokePaint = Paint()
    private val fillPaint = Paint()

    var strokeColor = 520093696
        set(value) {
            field = value
            // Only the paint changes here, because the border is stroked on every draw and a
            // redraw is enough.
            strokePaint.color = value
            invalidate()
        }

    var cornerRadii = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0)
        set(value) {
            field = value
            // requestLayout is called so that onLayout rebuilds the clip path with the new radii.
            getOutlineProvider().radii = cornerRadii
            renderer.release()
            requestLayout()
        }

    var rlBackgroundColor = Color.WHITE
        set(value) {
            field = value
            fillPaint.color = value
            // The fill lives in the background drawable rather than being painted, so the drawable
            // must be rebuilds before the colour shows.
            renderer.release()
            invalidate()
        }

    /** [rlBackgroundColor] under the setter name that callers use, as RoundedLinearLayout has it. */
    @JvmName("applyRlBackgroundColor")
    fun setRlBackgroundColor(value: Int) {
        rlBackgroundColor = value
    }

    /** [strokeColor] under the setter name that callers use, as RoundedLinearLayout has it. */
    @JvmName("applyStrokeColor")
    fun setStrokeColor(value: Int) {
        strokeColor = value
    }

    var rippleColor = colorPrimaryLight
        set(value) {
            field = value
            renderer.release()
            invalidate()
        }

    private val renderer: CanvasRenderer = ClipRenderer()
    private var doubleStrokeWidth = 0f

    init {
        var array: TypedArray?

        if (attrs != null) {
            array = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundedConstraintLayout)
            rippleEnabled = array.getBoolean(0, true)
            // A uniform radius is applied first, so any per-corner attribute below replaces it.
            if (array.hasValue(3)) {
                cornerRadius = array.getDimensionPixelSize(3, 0)
            }

            dashed = array.getBoolean(2, false)

            // If any one corner is given, all four are set, and the missing ones become 0. Only a
            // top-left of 8 gives [8,8,0,0,0,0,0,0].
            if (array.hasValue(6) ||
                array.hasValue(7) ||
                array.hasValue(4) ||
                array.hasValue(5)
            ) {
                // Radii pairs in the order top-left, top-right, bottom-right, bottom-left
                val radii = IntArray(8)
                val topLeftRadius: Int = array.getDimensionPixelSize(6, 0)
                val topRightRadius: Int = array.getDimensionPixelSize(7, 0)
                val bottomRightRadius: Int = array.getDimensionPixelSize(5, 0)
                val bottomLeftRadius: Int = array.getDimensionPixelSize(4, 0)
                radii[0] = topLeftRadius
                radii[1] = topLeftRadius
                radii[2] = topRightRadius
                radii[3] = topRightRadius
                radii[4] = bottomRightRadius
                radii[5] = bottomRightRadius
                radii[6] = bottomLeftRadius
                radii[7] = bottomLeftRadius
                cornerRadii = radii
            }

            if (array.hasValue(9)) {
                strokeWidth = array.getDimensionPixelSize(9, 0)
            }
            doubleStrokeWidth = strokeWidth * 2f

            if (array.hasValue(8)) {
                strokeColor = array.getColor(8, 520093696)
            }

            // The preview falls back to white, while a running app falls back to colorSurface.
            rlBackgroundColor = if (isInEditMode) {
                array.getColor(1, Color.WHITE)
            } else {
                array.getColor(1, colorSurface)
            }

            // Every read from the array happens before this line, because a recycled TypedArray
            // must not be used again.
            array.recycle()
        }

        fillPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
            color = rlBackgroundColor
            this.strokeWidth = doubleStrokeWidth
        }

        strokePaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            color = strokeColor
            this.strokeWidth = doubleStrokeWidth
        }

        // Runs even without attributes, so the background, padding and outline are always set up
        // once.
        renderer.release()
    }

    override var applyRipple: Boolean
        get() = rippleEnabled
        set(enabled) {
            rippleEnabled = enabled
            renderer.release()
            invalidate()
        }

    override val isPreviewMode: Boolean
        get() {
        return inEditMode
    }

    /**
     * The same provider instance is kept, so the radii set by the cornerRadii setter reach the
     * outline that release installs.
     */
    override fun getOutlineProvider(): RoundRectOutlineProvider {
        return outlineProvider
    }

    override fun dispatchDraw(canvas: Canvas) {
        renderer.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The clip path depends on width and height, so it is rebuilt after the superclass has
        // laid out the children.
        renderer.layout(changed, l, t, r, b)
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        applyRadii(newWidth, newHeight)
    }

    inner class ClipRenderer : CanvasRenderer {
        override fun layout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            // Resetting stops rectangles from earlier layouts from piling up in the path.
            clipPath.reset()
            clipPath.addRoundRect(
                0f, 0f,
                width.toFloat(), height.toFloat(),
                cornerRadii.compose(),
                Path.Direction.CW
            )
        }

        /**
         * Nothing is drawn here. Callers request a redraw or a layout afterwards.
         */
        override fun release() {
            val pad = strokeWidth
            setPadding(pad, pad, pad, pad)

            setOutlineProvider(getOutlineProvider())

            val rippleFill = GradientDrawable().apply {
                setCornerRadii(this@RoundedConstraintLayout.cornerRadii.compose())
                setColor(rlBackgroundColor)
            }

            if (applyRipple) {
                // With a null mask, the ripple is bounded by the rounded fill layer.
                background = RippleDrawable(
                    ColorStateList.valueOf(rippleColor),
                    rippleFill,
                    null
                )
            } else {
                background = rippleFill
            }

            // Clipping to the outline rounds the corners of the children and cuts off the outer
            // half of the border.
            clipToOutline = true
        }

        override fun draw(canvas: Canvas) {
            // Saving and restoring around the children keeps any canvas state they leave behind
            // away from the border, which is drawn last so it covers their edges.
            canvas.save()
            superDispatchDraw(canvas)
            canvas.restore()
            canvas.drawPath(clipPath, strokePaint)
        }
    }

    // Draws the children with the default implementation so the stroke can be painted on top
    fun superDispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }
}

/** Sets the ripple colour, for callers that set it by a call. */
fun RoundedConstraintLayout.setRippleColor(color: Int) {
    // Goes through the property setter, so the background is rebuilt and the view redrawn.
    rippleColor = color
}
