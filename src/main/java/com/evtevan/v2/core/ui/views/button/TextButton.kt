/*
 * Custom view that draws an optional icon followed by an optional text label, centred both ways on
 * a ripple background. Setting text builds a StaticLayout at the text's natural width, and setting
 * icon resizes and tints it; both restyle and request a new layout. onMeasure rebuilds the layout,
 * wraps it narrower when the parent's width limit is too small, derives the height from it, and
 * calls layoutContent to store the icon and text positions. onSizeChanged repeats that placement
 * for the final size, and onDraw only paints at the stored positions.
 */
package com.evtevan.v2.core.ui.views.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.extensions.buildStaticLayout
import app.extensions.drawDrawableAt
import app.extensions.drawLayoutAt
import app.extensions.resolveDesiredSize
import app.theme.view.ThemedView
import app.theme.view.*
import graphics.utils.spToPxFloat
import kotlin.math.ceil

class TextButton(
    context: Context,
    attrs: AttributeSet?
) : ThemedView(context, attrs) {

    /**
     * Read once in pixels; minHeight is the floor for the measured height.
     */
    private val minHeight = context.resources.getDimensionPixelSize(R.dimen.buttonV2_heightMin)
    private val horizontalPadding = context.resources.getDimension(R.dimen.buttonV2_paddingH)
    private val textIconMargin = context.resources.getDimension(R.dimen.buttonV2_marginTextIcon)

    private val textPaint = TextPaint().apply {
        this.flags = Paint.ANTI_ALIAS_FLAG
        this.textSize = 14f.spToPxFloat()
        this.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    private val iconSize = context.resources.getDimension(R.dimen.buttonV2_iconSize)
    /**
     * Centres the icon on minHeight only until layoutContent recomputes it for the real height.
     */
    private var iconTop = (minHeight - iconSize) / 2f

    /**
     * Null exactly when text is null; whether it exists also decides if the icon-text margin is
     * counted.
     */
    private var textLayout: StaticLayout? = null

    /**
     * Either the natural width from measureText or, after onMeasure narrows it, the wrapped width;
     * layoutContent uses whichever is current.
     */
    private var textWidth: Float = 0f
    /**
     * The layout is rebuilt at full natural width here; any narrowing waits for the next measure
     * pass.
     */
    var text: String? = null
        set(value) {
            field = value
            initTextLayout()
            initStyle()
            requestLayout()
        }

    private var textTop: Float = 0f
    private var textLeft: Float = 0f

    var icon: Drawable? = null
        set(value) {
            // The icon changes the width and positions, so a new measure and a redraw are requested here.
            field = value
            initStyle()
            requestLayout()
            invalidate()
        }
    /**
     * Set only while an icon is present; with no icon it keeps its last value but is never drawn.
     */
    private var iconLeft: Float = 0f

    /**
     * Injection is skipped when isInEditMode reports a layout editor preview.
     */
    init {
        if (!isInEditMode) {
            CitiesApplication.getInstance().appComponent.injectTextButton(this)
        }

        // Each assignment goes through the setters, so text and icon are laid out and styled as
        // they are read; the finally block recycles the attribute array even if a read throws.
        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.TextButton, 0, 0)
        try {
            text = styledAttributes.getString(R.styleable.TextButton_android_text)
            icon = styledAttributes.getDrawable(R.styleable.TextButton_android_icon)
            val enabled = styledAttributes.getBoolean(R.styleable.TextButton_android_enabled, true)
            isEnabled = enabled
        } finally {
            styledAttributes.recycle()
        }
        initStyle()
    }

    /**
     * ripplePrimary builds a new ripple on every read, so each call replaces the background. The
     * icon bounds start at 0,0 as a square of iconSize, so where it appears depends on the
     * position onDraw passes.
     */
    private fun initStyle() {
        textPaint.color = colorTextLight
        background = ripplePrimary

        icon?.let {
            it.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
            it.setTint(colorTextLight)
        }
    }

    override val colorBackground: Int
        get() = colorLightGray2
    override val colorButtonGradientEnd: Int
        get() = colorRedSoft
    override val colorButtonGradientStart: Int
        get() = colorYellowSoft
    override val colorDivider: Int
        get() = colorMutedWhiteAlt
    override val colorError: Int
        get() = colorGreyMid
    override val colorErrorContainer: Int
        get() = colorWhiteBright
    override val colorGradientEnd: Int
        get() = colorRedAccent
    override val colorGradientStart: Int
        get() = colorPinkGrey
    override val colorGreyDisabled: Int
        get() = colorGreyStrong
    override val colorGreyDisabledLight: Int
        get() = colorGreyLight
    override val colorOnBackground: Int
        get() = colorBlueGreyAlt
    override val colorOnError: Int
        get() = colorPaleRose
    override val colorOnErrorContainer: Int
        get() = colorNavy
    override val colorOnPrimary: Int
        get() = colorWhiteDefault
    override val colorOnPrimaryContainer: Int
        get() = colorSlate
    override val colorOnSecondary: Int
        get() = colorWhiteBase
    override val colorOnSecondaryContainer: Int
        get() = colorDeepBlue
    override val colorOnSuccess: Int
        get() = colorWhiteTone
    override val colorOnSuccessContainer: Int
        get() = colorWhiteEdge
    override val colorOnSurface: Int
        get() = colorBlueGrey
    override val colorOnSurfaceTransparent: Int
        get() = colorGrey
    override val colorOnSurfaceVariant: Int
        get() = colorDarkBlue
    override val colorOnTertiary: Int
        get() = colorWhite
    override val colorOnTertiaryContainer: Int
        get() = colorDarkSlate
    override val colorOutline: Int
        get() = colorMutedWhite
    override val colorOutlineVariant: Int
        get() = colorOverlayDark
    override val colorPrimary: Int
        get() = colorLightGrey
    override val colorPrimaryContainer: Int
        get() = colorPaleYellow
    override val colorPrimaryDark: Int
        get() = colorPrimaryLighter
    override val colorPrimaryLight: Int
        get() = colorPrimaryDarker
    override val colorSecondary: Int
        get() = colorNearBlack
    override val colorSecondaryContainer: Int
        get() = colorSoftRed
    override val colorSuccess: Int
        get() = colorAlmostBlack
    override val colorSuccessContainer: Int
        get() = colorGreyDark
    override val colorSurface: Int
        get() = colorWhiteAlt
    override val colorSurfaceVariant: Int
        get() = colorSurfaceMuted
    override val colorTertiary: Int
        get() = colorSteelGrey
    override val colorTertiaryContainer: Int
        get() = colorPinkWhite
    override val colorTextIntense: Int
        get() = colorOnSurfaceOpaque
    override val colorTextLight: Int
        get() = colorOnSurfaceMedium
    override val colorTextVeryLight: Int
        get() = colorOnSurfaceLow
    override val ripplePrimary: RippleDrawable
        get() = this.createPrimaryRipple()
    override val selectorPrimary: ColorStateList
        get() = this.createTintColorStateList()

    /**
     * Zero without an icon, so the icon adds no width and the text starts right after the padding.
     */
    private fun getActualIconSizePx(): Float {
        return if (icon != null) iconSize else 0f
    }

    /**
     * The margin counts only when both icon and text exist; an icon-only button measures 2 *
     * horizontalPadding + iconSize.
     */
    private fun getActualMarginTextIconPx(): Float {
        return if (icon != null && textLayout != null) textIconMargin else 0f
    }

    /**
     * The layout is built exactly as wide as the measured text, so a line without breaks fits on
     * one line.
     */
    private fun initTextLayout() {
        val text = this.text
        if (text != null) {
            this.textWidth = textPaint.measureText(text)
            textLayout = text.buildStaticLayout(
                textPaint,
                textWidth.toInt()
            )
        } else {
            this.textWidth = 0f
            textLayout = null
        }
    }

    /**
     * Centres the content block: with w = 200, padding 16, icon 24, margin 8 and text 80,
     * totalWidth is 144, the spare 56 splits to 28 per side, iconLeft is 44 and textLeft is 76. If
     * the content is wider than w, the offset goes negative and the content shifts left.
     */
    private fun layoutContent(w: Int, h: Int) {
        val totalWidth =
            horizontalPadding + getActualIconSizePx() + getActualMarginTextIconPx() + textWidth + horizontalPadding
        val availableWidth = w - totalWidth
        val paddingHorizontal = availableWidth / 2f

        if (icon != null) {
            iconLeft = paddingHorizontal + horizontalPadding
            iconTop = (h - iconSize) / 2
        }

        // textTop centres the layout's height in h, and goes negative when the wrapped text is
        // taller than the view.
        textLayout?.let { layout ->
            val deltaH = h - layout.height
            textLeft = paddingHorizontal + horizontalPadding + getActualIconSizePx() + getActualMarginTextIconPx()
            textTop = deltaH.toFloat() / 2
        }
    }

    /**
     * Only paints at positions stored by layoutContent, so no position is computed here.
     */
    override fun onDraw(canvas: Canvas) {
        icon?.let { icon -> icon.drawDrawableAt(canvas, iconLeft, iconTop) }
        textLayout?.let { layout -> layout.drawLayoutAt(canvas, textLeft, textTop) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val specWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Starts from the single-line layout, so a wider limit lets the text grow back.
        initTextLayout()

        var desiredWidth = ceil(
            horizontalPadding +
                    getActualIconSizePx() +
                    getActualMarginTextIconPx() +
                    textWidth + horizontalPadding
        ).toInt()

        // Narrowing happens only under AT_MOST or EXACTLY; UNSPECIFIED keeps the natural width.
        // Example: a limit of 120 with padding 16, icon 24 and margin 8 leaves 120 - 64 = 56 for
        // the text, which wraps into 56 px, and desiredWidth becomes 120.
        if (specWidthSize < desiredWidth &&
            (specWidthMode == MeasureSpec.AT_MOST ||
                    specWidthMode == MeasureSpec.EXACTLY)
        ) {
            // coerceAtLeast keeps the width at zero when padding, icon and margin alone exceed the
            // limit.
            val modifiedWidth =
                (specWidthSize - (getActualIconSizePx() + getActualMarginTextIconPx() + 2 * horizontalPadding))
                    .coerceAtLeast(0f)
            // With no text, textWidth stays 0, but desiredWidth below still adds modifiedWidth.
            text?.let { text ->
                textLayout = text.buildStaticLayout(
                    textPaint,
                    modifiedWidth.toInt()
                )
                this.textWidth = modifiedWidth
            }
            desiredWidth =
                ceil(getActualIconSizePx() + getActualMarginTextIconPx() + modifiedWidth.toInt() + 2 * horizontalPadding)
                    .toInt()
        }
        desiredWidth = desiredWidth.resolveDesiredSize(widthMeasureSpec)

        // With no text, one line of font height is used, so an icon-only button is as tall as a
        // one-line text button.
        val textHeight = if (textLayout != null) {
            textLayout!!.height
        } else {
            val fontMetrics = textPaint.fontMetrics
            (fontMetrics.bottom - fontMetrics.top + fontMetrics.leading).toInt()
        }

        // Example: a text height of 20 with a margin of 10 gives 40, and minHeight wins if it is
        // larger; the margin dimension is read again on each measure.
        val desiredHeight = Math.max(
            minHeight,
            textHeight + context.resources.getDimensionPixelSize(R.dimen.buttonV2_marginBottomText) * 2
        )
            .resolveDesiredSize(heightMeasureSpec)
        // Placement runs here too because onSizeChanged fires only when the size changes, and new
        // text at the same size still needs new positions.
        layoutContent(desiredWidth, desiredHeight)
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * The size given by the parent may differ from the measured one, so the content is centred
     * again for the final size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutContent(w, h)
    }

    /**
     * AppCompatResources loads vector drawables on older API levels; the icon setter then sizes,
     * tints and relayouts it.
     */
    fun setIcon(@DrawableRes id: Int) {
        icon = AppCompatResources.getDrawable(context, id)
    }

    /**
     * Resolves the string and goes through the text setter, so the layout is rebuilt and a new
     * layout pass is requested.
     */
    fun setText(@StringRes id: Int) {
        text = context.getString(id)
    }
}
