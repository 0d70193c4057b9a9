/*
 * Draws an optional icon followed by a text label, centred together as one block over a background
 * chosen by colorStyle. Setting icon, text or colorStyle runs updateStyle, which picks the text
 * colour, the background, and the icon's bounds and tint. onMeasure lays the text out at its full
 * width, narrows and wraps it when the parent limits the width, and then sets the height.
 * layoutContent turns the final size into draw positions, and onSizeChanged runs it again. onDraw
 * only reads those stored positions, so measuring must happen before any drawing.
 */
package com.evtevan.v2.core.ui.views.button

import app.extensions.buildStaticLayout
import app.extensions.drawDrawableAt
import app.extensions.drawLayoutAt
import app.extensions.resolveDesiredSize
import app.theme.view.ThemedView
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.core.ui.views.ColorStyle
import androidx.appcompat.content.res.AppCompatResources
import styleable.StyleableAttrs
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.math.ceil

class BottomButton(context: Context, attrs: AttributeSet?) : ThemedView(context, attrs) {

    /**
     * The setter runs updateStyle so a new drawable gets its bounds and tint before drawing, and
     * requests layout because the icon changes the measured width.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            updateStyle()
            requestLayout()
            invalidate()
        }

    private val iconSize: Float
    private val minHeight: Int
    private val padding: Float
    private val iconTextGap: Float

    /**
     * Written by layoutContent and read by onDraw.
     */
    private var iconX: Float = 0f
    private var iconY: Float = 0f

    private val textPaint = TextPaint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        textSize = context.resources.getDimension(com.evtevan.v2.theme.R.dimen.bottom_button_text)
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    var text: String? = null
        set(value) {
            field = value
            layoutText()
            updateStyle()
            requestLayout()
        }
    private var textLayout: StaticLayout? = null
    private var textWidth: Float = 0f
    private var textX: Float = 0f
    private var textY: Float = 0f
    var colorStyle: ColorStyle = ColorStyle.PRIMARY
        /**
         * The setter is renamed on the JVM so it does not clash with the explicit setColorStyle
         * function, which has the same signature.
         */
        @JvmName("applyColorStyle")
        set(value) {
            field = value
            updateStyle()
        }

    /** The colour style set the way the onboarding screens call it. */
    fun setColorStyle(value: ColorStyle) {
        colorStyle = value
    }

    init {

        // Injection is skipped in the layout editor preview, where the application instance is not
        // available.
        if (!isInEditMode) {
            CitiesApplication.getInstance().getAppComponent().injectBottomButton(this)
        }
        minHeight = context.resources.getDimensionPixelSize(com.evtevan.v2.theme.R.dimen.button_main_size_height)
        padding = context.resources.getDimension(com.evtevan.v2.theme.R.dimen.bottom_button_padding)
        iconTextGap = context.resources.getDimension(com.evtevan.v2.theme.R.dimen.bottom_button_icon_text_gap)

        // iconSize must be set before the styled attributes are read, because the icon setter
        // calls updateStyle, which sizes the icon with it.
        iconSize = context.resources.getDimension(com.evtevan.v2.theme.R.dimen.bottom_button_icon)
        // Starting value, centred in minHeight; layoutContent replaces it with the value for the
        // real height.
        iconY = (minHeight - iconSize) / 2.0f
        context.obtainStyledAttributes(attrs, StyleableAttrs.BottomButton, 0, 0).apply {
            try {
                // An unrecognised style value falls back to PRIMARY. colorStyle is set before the
                // icon, so the icon setter's updateStyle tints the icon for this style.
                colorStyle = ColorStyle.fromValue(getInt(3, 48)) ?: ColorStyle.PRIMARY
                text = getString(2)
                icon = getDrawable(0)
                isEnabled = getBoolean(1, true)
            } finally {
                recycle()
            }
        }

        updateStyle()
    }

    private fun updateStyle() {
        // DISABLED uses a flat grey background. SURFACE and ON_PRIMARY use primary-coloured text
        // on a ripple. Every other style uses a gradient ripple with square corners.
        when (colorStyle) {
            ColorStyle.DISABLED -> {
                textPaint.color = colorOnPrimary
                setBackgroundColor(colorGreyDisabled)
                icon?.let {
                    it.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
                    it.setTint(colorOnPrimary)
                }
            }

            ColorStyle.PRIMARY, ColorStyle.TEXT_INTENSE, ColorStyle.TEXT_LIGHT, ColorStyle.TEXT_VERY_LIGHT, ColorStyle.ERROR, ColorStyle.SUCCESS, ColorStyle.ON_SURFACE -> {
                textPaint.color = colorOnPrimary
                setBackground(
                    createRippleWithBackground(
                        backgroundColor = createGradientDrawable(
                            colorStart = colorButtonGradientStart,
                            colorEnd = colorButtonGradientEnd,
                            cornerRadii = FloatArray(8) { 0f }
                        )
                    )
                )
                icon?.let {
                    it.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
                    it.setTint(colorOnPrimary)
                }
            }

            ColorStyle.SURFACE, ColorStyle.ON_PRIMARY -> {
                textPaint.color = colorPrimary
                setBackground(ripplePrimary)
                icon?.let {
                    it.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
                    it.setTint(colorOnSurface)
                }
            }


        }


    }

    /**
     * Zero when there is no icon, so the width sums leave out the icon slot.
     */
    private val actualIconSizePx: Float
        get() = if (icon != null) iconSize else 0f


    /**
     * The gap counts only when both an icon and laid-out text exist.
     */
    private val actualMarginTextIconPx: Float
        get() = if (icon != null && textLayout != null) iconTextGap else 0f

    /**
     * The layout is built exactly as wide as the measured text. Null text leaves no layout and a
     * width of zero.
     */
    private fun layoutText() {
        textLayout = null
        textWidth = 0f
        text?.let {
            textWidth = textPaint.measureText(it)
            textLayout = buildStaticLayout(
                text = it,
                paint = textPaint,
                width = textWidth.toInt(),
            )
        }
    }

    /**
     * Centres the padded block horizontally. For example, with width 300, icon 24, gap 8,
     * textWidth 100 and padding 16, the content is 132, with padding 164, left edge 68, iconX 84
     * and textX 116.
     */
    private fun layoutContent(width: Int, height: Int) {

        val contentWidth = actualIconSizePx + actualMarginTextIconPx + textWidth
        val contentRawWidth = contentWidth + padding * 2
        val finalContentLeft = (width - contentRawWidth) / 2f
        icon?.let {
            iconX = finalContentLeft + padding
            // Both items are centred vertically in the final height, not in minHeight.
            iconY = (height - iconSize) / 2f
        }
        textLayout?.let {
            textX = finalContentLeft + padding + actualIconSizePx + actualMarginTextIconPx
            textY = (height - it.height) / 2f
        }
    }


    override fun onDraw(canvas: Canvas) {
        icon?.let { it.drawDrawableAt(canvas, iconX, iconY) }
        textLayout?.let { it.drawLayoutAt(canvas, textX, textY) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The text is rebuilt at full width first, so a narrowed layout from an earlier pass does
        // not carry over.
        layoutText()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // Calculate the preferred width for full size button
        var desiredWidth = ceil(padding + actualIconSizePx + actualMarginTextIconPx + textWidth + padding).toInt()

        // The parent limits the width: shrink the text area so the content fits
        if (widthSize < desiredWidth && (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY)) {
            // For example, with widthSize 200, icon 24, gap 8 and padding 16, the text gets 200 −
            // 64 = 136. A negative result is clamped to 0.
            val newMaxTextWidth = ((widthSize - (actualIconSizePx + actualMarginTextIconPx + padding * 2)).coerceAtLeast(0f))
            text?.let {
                textLayout = buildStaticLayout(
                    text = it,
                    paint = textPaint,
                    width = newMaxTextWidth.toInt(),
                )
                // Keeps textWidth at the shrunk width so layoutContent centers the wrapped text.
                // Each measure pass starts again from the full width.
                textWidth = newMaxTextWidth
            }

            // The narrowed text width is cut to an int before summing, to match the width the
            // layout was built with.
            desiredWidth = ceil(actualIconSizePx + actualMarginTextIconPx + newMaxTextWidth.toInt() + padding * 2).toInt()
        }

        val finalWidth = resolveDesiredSize(desiredWidth, widthMeasureSpec)


        // With no text, the height of one font line is used, so a button with only an icon keeps
        // text-line height.
        val textHeight: Int = textLayout?.height ?: (textPaint.fontMetrics.run {
            bottom - top + leading
        }).toInt()


        // Adds spacing_8 above and below the text, but the height never goes below minHeight.
        var desiredHeight = maxOf(minHeight, textHeight + context.resources.getDimensionPixelSize(com.evtevan.v2.theme.R.dimen.spacing_8) * 2)

        val finalHeight = resolveDesiredSize(desiredHeight, heightMeasureSpec)

        // Positions must be computed from the resolved size here, because onDraw uses them
        // directly.
        layoutContent(finalWidth, finalHeight)
        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutContent(w, h)
    }

    /**
     * Loads the drawable and goes through the icon setter, so it is styled and laid out again.
     */
    fun setIcon(@DrawableRes iconRes: Int) {
        icon = AppCompatResources.getDrawable(context, iconRes)
    }

    /**
     * Resolves the string and goes through the text setter, which rebuilds the layout.
     */
    fun setText(@StringRes textRes: Int) {
        text = context.getString(textRes)
    }
}
