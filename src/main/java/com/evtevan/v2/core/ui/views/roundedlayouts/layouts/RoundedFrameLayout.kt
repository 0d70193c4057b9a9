/*
 * A FrameLayout that draws its children inside a rounded rectangle, with a fill background, an
 * optional ripple and a solid or dashed stroke drawn over them. The XML attributes are read in the
 * second init block, and each setter then calls shapeDelegate.release(), which rebuilds the
 * padding, the outline clip and the background drawable. On every layout pass,
 * ShapeDelegate.layout rebuilds clipPath to the view's size. dispatchDraw then draws the children
 * through drawChildrenContent and strokes that path on top of them.
 */
package com.evtevan.v2.core.ui.views.roundedlayouts.layouts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import app.drawing.CanvasRenderer
import app.drawing.HasOutlineProvider
import app.drawing.compose
import app.drawing.applyRadii
import app.drawing.RoundRectOutlineProvider
import app.extensions.DensityHolder
import app.theme.ThemeColors
import app.theme.view.ThemedView2
import com.evtevan.cities.CitiesApplication
import styleable.StyleableAttrs

class RoundedFrameLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), HasOutlineProvider, ThemedView2 {

    override lateinit var theme: ThemeColors
    private val editMode = isInEditMode

    override var applyRipple = true

    // The theme has to be injected before any theme colour is read below.
    init {
        // The theme is only injected outside edit mode, so edit-mode code paths must not read
        // theme colours.
        if (isInEditMode) DensityHolder.refresh(context, null)
        else CitiesApplication.getInstance().appComponent.injectRoundedFrameLayout(this)
    }

    private val outlineProviderRR = RoundRectOutlineProvider()

    // Used to draw the outline.
    private val clipPath = Path()

    private val strokePaint: Paint = Paint()

    private val fillPaint: Paint = Paint()

    var strokeColor: Int = 0x1F000000
        set(value) {
            field = value
            strokePaint.color = value
            invalidate()
        }

    /**
     * Holds eight values, an x and y radius per corner in the order top-left, top-right,
     * bottom-right, bottom-left, as GradientDrawable and Path.addRoundRect expect.
     */
    var cornerRadii: IntArray = IntArray(8)
        set(value) {
            field = value
            getOutlineProvider().radii = field
            shapeDelegate.release()
            requestLayout()
        }

    var rlBackgroundColor = Color.WHITE
        set(value) {
            field = value
            fillPaint.color = value
            shapeDelegate.release()
            invalidate()
        }

    /** [rlBackgroundColor] under the setter name that callers use, as RoundedLinearLayout has it. */
    @JvmName("applyRlBackgroundColor")
    fun setRlBackgroundColor(value: Int) {
        rlBackgroundColor = value
    }

    var rippleColor: Int = colorPrimaryLight
        set(value) {
            field = value
            shapeDelegate.release()
            invalidate()
        }

    /**
     * Declared before the second init block, because Kotlin runs initialisers in declaration order
     * and the setters called from that block use this delegate.
     */
    private val shapeDelegate: CanvasRenderer =
        ShapeDelegate()

    var cornerRadius = 0
        set(value) {
            field = value
            // Assigning a new array runs the cornerRadii setter; for example, 12 gives twelve in
            // all eight slots.
            cornerRadii = IntArray(8) { field }
        }

    var strokeWidth = 0
        set(value) {
            field = value
            // The stroke is centred on the path at the view's edge, and clipToOutline hides its
            // outer half. For example, strokeWidth 4 gives a paint width of 8, so 4 px show inside
            // the edge, which matches the 4 px padding.
            doubleStrokeWidth = field * 2f
            strokePaint.strokeWidth = doubleStrokeWidth
            setPadding(field, field, field, field)
            shapeDelegate.release()
            requestLayout()
            invalidate()
        }

    private var doubleStrokeWidth = 0f;

    var dashed = false
        set(value) {
            field = value
            if (value) {
                // Dashes and gaps of 20 px each.
                strokePaint.pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 0f)
            } else {
                strokePaint.pathEffect = null
            }
            invalidate()
        }

    override val isEditMode: Boolean
        get() = editMode

    override fun getOutlineProvider(): RoundRectOutlineProvider = outlineProviderRR

    override fun dispatchDraw(canvas: Canvas) {
        // super.dispatchDraw is not called here; the children are drawn only through
        // ShapeDelegate.draw.
        shapeDelegate.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyRadii(w, h)
    }

    init {
        if (attrs != null) {
            val s = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundedLayout)

            applyRipple = s.getBoolean(0, true)

            // The per-corner attributes are read after this one, so they override the single
            // radius. If only the top-left corner is given as 8, the radii are [8,8,0,0,0,0,0,0],
            // and the other corners default to 0.
            if (s.hasValue(3))
                cornerRadius = s.getDimensionPixelSize(3, 0)

            dashed = s.getBoolean(2, false)

            if (
                s.hasValue(6) || s.hasValue(7) || s.hasValue(4) || s.hasValue(5)
            ) {
                val topLeft = s.getDimensionPixelSize(6, 0)
                val topRight = s.getDimensionPixelSize(7, 0)
                val bottomLeft = s.getDimensionPixelSize(4, 0)
                val bottomRight = s.getDimensionPixelSize(5, 0)
                cornerRadii = intArrayOf(
                    topLeft,
                    topLeft,
                    topRight,
                    topRight,
                    bottomRight,
                    bottomRight,
                    bottomLeft,
                    bottomLeft
                )
            }

            if (s.hasValue(9))
                strokeWidth = s.getDimensionPixelSize(9, 0)

            doubleStrokeWidth = strokeWidth * 2f

            if (s.hasValue(8))
                strokeColor = s.getColor(8, strokeColor)

            // White is the edit-mode fallback because the theme colour is unavailable there.
            rlBackgroundColor = if (isInEditMode)
                s.getColor(1, Color.WHITE)
            else
                s.getColor(1, colorSurface)

            s.recycle()
        }

        fillPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
            color = rlBackgroundColor
            strokeWidth = doubleStrokeWidth
        }

        strokePaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            color = strokeColor
            strokeWidth = doubleStrokeWidth
        }

        // A final rebuild so that the background and outline are in place even when no attribute
        // triggered a setter.
        shapeDelegate.release()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        shapeDelegate.layout(changed, left, top, right, bottom)
    }

    fun drawChildrenContent(canvas: Canvas) {
        // Calls FrameLayout's own dispatchDraw, skipping the override above, so that the delegate
        // can draw the children itself.
        super.dispatchDraw(canvas)
    }

    inner class ShapeDelegate : CanvasRenderer {
        override fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            // Uses width and height rather than left, top, right and bottom, so the path is in the
            // view's own coordinates; it is rebuilt on every pass, whatever the value of changed.
            clipPath.reset()
            clipPath.addRoundRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                cornerRadii.compose(),
                Path.Direction.CW
            )
        }

        override fun draw(canvas: Canvas) {
            // Save and restore keep any canvas state left by the children from affecting the
            // stroke, which is drawn last so it sits above them.
            canvas.save()
            drawChildrenContent(canvas)
            canvas.restore()
            canvas.drawPath(clipPath, strokePaint)
        }

        override fun release() {
            // Despite its name, this method rebuilds the background and clipping state. It runs on
            // every setter call, so it must stay cheap and free of side effects beyond the view's
            // own state.
            setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            setOutlineProvider(getOutlineProvider());
            val background = GradientDrawable()
            background.cornerRadii = cornerRadii.compose();
            background.setColor(rlBackgroundColor)

            // Without a mask layer, the ripple is bounded by the rounded background drawable.
            if (applyRipple) {
                val rippleDrawable = RippleDrawable(
                    ColorStateList.valueOf(rippleColor),
                    background,
                    null
                )
                setBackground(rippleDrawable);
            } else {
                setBackground(background);
            }
            clipToOutline = true
        }
    }
}
