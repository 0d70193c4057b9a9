/*
 * A custom view that draws a pill-shaped chip: an optional icon (a drawable, or a bitmap loaded
 * from a URL) followed by one text layout, centered together. The content and style setters
 * reapply colors through applyStyle and request layout. onMeasure builds the text layout,
 * rebuilding it narrower when the spec is smaller than the content. onSizeChanged, which also runs
 * on every onLayout, places the icon and text and sets the outline radius to half the height. For
 * outlined styles, setEnabled then overrides the text and icon colors.
 */
package com.evtevan.v2.core.ui.views.button

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.extensions.buildStaticLayout
import app.extensions.drawBitmapAt
import app.extensions.drawDrawableAt
import app.extensions.drawLayoutAt
import app.extensions.resolveDesiredSize
import app.imaging.ImageLoader
import styleable.StyleableAttrs
import app.theme.view.ThemedView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import androidx.appcompat.content.res.AppCompatResources
import graphics.utils.dpToPxAsFloat
import graphics.utils.toColorStateList
import javax.inject.Inject
import kotlin.math.max

class Chip(
    context: Context,
    attrs: AttributeSet?
) : ThemedView(context, attrs) {
    init {
        // In edit mode injection is skipped, so reading imageLoader there would throw, because the
        // lateinit property is never set.
        if (!isInEditMode) CitiesApplication.getInstance().appComponent.injectChip(this)
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * An integer pixel size that is the lower bound for the measured height; the three dimensions
     * below are floats used in the layout math.
     */
    private val minHeight = context.resources.getDimensionPixelSize(R.dimen.chip_min_height)
    private val horizontalPadding = context.resources.getDimension(R.dimen.chip_padding_horizontal)
    private val iconTextMargin = context.resources.getDimension(R.dimen.chip_icon_text_margin)
    private val iconSize = context.resources.getDimension(R.dimen.chip_icon_size)

    /**
     * A single provider whose width, height and radius are written in onSizeChanged, so the
     * outline always matches the last size pass.
     */
    private val roundOutline = RoundOutlineProvider()
    /**
     * Starts at zero and becomes half the height after each size pass; applyCornerRadius copies it
     * onto the outlined background.
     */
    private var cornerRadius: Float = dpToPxAsFloat(0)

    /**
     * These offsets center a non-square scaled bitmap inside the icon square; onResourceReady sets
     * them and onDraw adds them to the icon position.
     */
    private var bitmapOffsetX = 0f
    private var bitmapOffsetY = 0f

    /**
     * SRC_IN keeps the bitmap's alpha but paints it in one color; applyStyle replaces this initial
     * filter.
     */
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { colorFilter = PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN) }
    /**
     * The size the bitmap is drawn at; it starts as the icon square and onResourceReady shrinks
     * one side for non-square images.
     */
    var bitmapRect = Rect(0, 0, iconSize.toInt(), iconSize.toInt())
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = context.resources.getDimension(R.dimen.chip_text_size)
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    private var iconX = 0f
    /**
     * This is only a start value centered in minHeight; onSizeChanged recomputes it from the real
     * height.
     */
    private var iconY = (minHeight - iconSize) / 2
    private var textX = 0f
    private var textY = 0f
    private var textWidth = 0f
    private var textLayout: StaticLayout? = null

    /**
     * onDraw uses the bitmap only while icon is null.
     */
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            applyStyle()
            requestLayout()
        }
    var icon: Drawable? = null
        set(value) {
            field = value
            applyStyle()
            requestLayout()
        }
    /**
     * The layout is rebuilt at full text width here; onMeasure may rebuild it narrower.
     */
    var text: String? = null
        set(value) {
            field = value
            updateTextLayout()
            applyStyle()
            requestLayout()
        }

    /**
     * The early return means the background is rebuilt only on a real change, so the init block
     * sets the background itself as well.
     */
    var style: Style = Style.OUTLINED_ELEVATED
        set(value) {
            if (field == value) return

            field = value
            applyStyle()
            background = createBackground(value)
            applyCornerRadius()
            invalidate()
        }

    /**
     * This is zero when there is neither an icon nor a bitmap, so the width and position math
     * drops the icon slot.
     */
    private val actualIconSizePx: Float
        get() = if (icon == null && bitmap == null) 0f else iconSize

    /**
     * The margin counts only when both an icon and a text layout exist.
     */
    private val actualMarginTextIconPx: Float
        get() = if ((icon == null && bitmap == null) || textLayout == null) 0f else iconTextMargin

    /**
     * Both stay null when the attribute is absent, so the OrDefault helpers fall back to the theme
     * color.
     */
    private val colorOnPrimaryOverride: Int?
    private val colorPrimaryOverride: Int?

    init {
        // Attributes are read by numeric index into StyleableAttrs.Chip, so these indexes must
        // match that array's order.
        val array: TypedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.Chip, 0, 0)
        try {
            style = Style.fromStyle(array.getInt(4, 1)) ?: Style.FILLED
            text = array.getString(2)
            icon = array.getDrawable(0)
            isEnabled = array.getBoolean(1, true)
            colorOnPrimaryOverride = if (array.hasValue(5)) array.getColor(5, colorPrimary) else null
            colorPrimaryOverride = if (array.hasValue(3)) array.getColor(3, colorPrimary) else null
        } finally {
            array.recycle()
        }

        updateTextLayout()
        outlineProvider = roundOutline
        // Clipping to the round outline gives the background and content their pill shape,
        // including the filled background, which has no corner radius of its own.
        clipToOutline = true
        background = createBackground(style)
        applyStyle()
        isEnabled = isEnabled
    }

    /**
     * The receiver is the theme color, returned unless an override was set, for example
     * colorOnPrimary.colorOnPrimaryOrDefault().
     */
    private fun Int.colorPrimaryOrDefault() = colorPrimaryOverride ?: this
    private fun Int.colorOnPrimaryOrDefault() = colorOnPrimaryOverride ?: this

    /**
     * Sets the elevation, icon bounds and tint, bitmap filter, text color and press animator for
     * the current style. Filled styles use on-primary colors and outlined styles use
     * colorTextLight.
     */
    private fun applyStyle() {
        when (style) {
            Style.FILLED -> {
                elevation = 0f

                icon?.run {
                    // Bounds are set on each call, so a newly assigned drawable gets its size
                    // here; every icon assignment calls applyStyle.
                    setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
                    setTint(colorOnPrimary.colorOnPrimaryOrDefault())
                }

                iconPaint.colorFilter = PorterDuffColorFilter(colorOnPrimary.colorOnPrimaryOrDefault(), PorterDuff.Mode.SRC_IN)
                textPaint.color = colorOnPrimary.colorOnPrimaryOrDefault()

                // Setting the animator to null removes any press animation left from an elevated
                // style.
                stateListAnimator = null
            }

            Style.FILLED_ELEVATED -> {
                elevation = dpToPxAsFloat(2)

                icon?.run {
                    setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
                    setTint(colorOnPrimary.colorOnPrimaryOrDefault())
                }

                iconPaint.colorFilter = PorterDuffColorFilter(colorOnPrimary.colorOnPrimaryOrDefault(), PorterDuff.Mode.SRC_IN)
                textPaint.color = colorOnPrimary.colorOnPrimaryOrDefault()
                // Elevated styles get a press animator in place of a plain resting elevation only.
                stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.anim_elevation_on_press)
            }

            Style.OUTLINED -> {
                elevation = 0f

                icon?.run {
                    setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
                    setTint(colorTextLight.colorOnPrimaryOrDefault())
                }

                iconPaint.colorFilter = PorterDuffColorFilter(colorTextLight.colorOnPrimaryOrDefault(), PorterDuff.Mode.SRC_IN)
                textPaint.color = colorTextLight.colorOnPrimaryOrDefault()

                stateListAnimator = null
            }

            Style.OUTLINED_ELEVATED -> {
                elevation = dpToPxAsFloat(2)

                icon?.run {
                    setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
                    setTint(colorTextLight.colorOnPrimaryOrDefault())
                }

                iconPaint.colorFilter = PorterDuffColorFilter(colorTextLight.colorOnPrimaryOrDefault(), PorterDuff.Mode.SRC_IN)
                textPaint.color = colorTextLight.colorOnPrimaryOrDefault()

                stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.anim_elevation_on_press)
            }
        }
        // Reapplies the enabled or disabled colors that setEnabled gives outlined styles.
        isEnabled = isEnabled
    }

    private fun createBackground(style: Style) = when (style) {
        Style.FILLED, Style.FILLED_ELEVATED -> createFilledBackground()
        Style.OUTLINED, Style.OUTLINED_ELEVATED -> createOutlinedBackground()
    }

    /**
     * StateListDrawable picks the first matching state, and the empty array matches everything, so
     * the disabled entry must come first.
     */
    private fun createFilledBackground() = StateListDrawable().apply {
            addState(
                intArrayOf(-android.R.attr.state_enabled),
                GradientDrawable().apply { setColor(colorGreyDisabled.toColorStateList()) }
            )
            addState(
                intArrayOf(),
                ColorDrawable(colorPrimary.colorPrimaryOrDefault())
            )
        }.let {
            // The ripple has no mask and wraps the state list. applyCornerRadius looks only for a
            // GradientDrawable at layer 0, so this background is rounded only by the outline clip.
            RippleDrawable(colorPrimaryLight.toColorStateList(), it, null)
        }

    private fun createOutlinedBackground() = GradientDrawable().apply {
        // The stroke is 1dp rounded up to whole pixels; at a density of 2.625 that is 2.625, which
        // becomes 3 px.
        setStroke(Math.ceil(dpToPxAsFloat(1).toDouble()).toFloat().toInt(), colorOutline.colorPrimaryOrDefault())
        // Color 0 gives a transparent fill, so only the stroke and ripple show.
        setColor(0.toColorStateList())
    }.let {
        RippleDrawable(colorPrimaryLight.toColorStateList(), it, null)
    }

    /**
     * Resets the width and layout first, so null text leaves no stale layout behind.
     */
    private fun updateTextLayout() {
        textWidth = 0f
        textLayout = null
        text?.let {
            textWidth = textPaint.measureText(it)
            textLayout = buildStaticLayout(it, textPaint, textWidth.toInt())
        }
    }

    /**
     * Only the outlined background, a GradientDrawable inside the ripple, takes the radius; the
     * filled background is skipped by the safe casts.
     */
    private fun applyCornerRadius() {
        (background as? RippleDrawable)?.let {
            it.getDrawable(0) as? GradientDrawable
        }?.let {
            it.cornerRadius = cornerRadius
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A drawable icon wins, and the bitmap is drawn only when icon is null, at its centering
        // offsets and at bitmapRect's size.
        icon?.run { drawDrawableAt(canvas, iconX, iconY) }
            ?: run {
                bitmap?.run { drawBitmapAt(canvas, iconX + bitmapOffsetX, iconY + bitmapOffsetY, null, bitmapRect, iconPaint) }
            }

        textLayout?.run { drawLayoutAt(canvas, textX, textY) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Starts from the full text width; a narrower spec shrinks it below.
        updateTextLayout()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // With padding 12, icon 18, margin 8 and text 50.4, the sum is 100.4, which rounds up to
        // 101.
        var desiredWidth = Math.ceil((horizontalPadding + actualIconSizePx + actualMarginTextIconPx + textWidth  + horizontalPadding).toDouble()).toFloat()

        // Shrink the text layout when the available width is limited
        if (widthSize < desiredWidth.toInt()) {
            if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
                // With widthSize 80, icon 18, margin 8 and padding 12, the text gets 80 − 50 = 30
                // px; the result never drops below zero.
                val allowedTextWidth = (widthSize - (actualIconSizePx + actualMarginTextIconPx + horizontalPadding * 2))
                    .coerceAtLeast(0f)
                text?.let {
                    textLayout = buildStaticLayout(it, textPaint, allowedTextWidth.toInt())
                    textWidth = allowedTextWidth
                }
                desiredWidth =
                    Math.ceil((actualIconSizePx + allowedTextWidth.toInt() + horizontalPadding * 2).toDouble()).toFloat()
            }
        }

        setMeasuredDimension(
            desiredWidth.toInt().resolveDesiredSize(widthMeasureSpec),
            (
                (textLayout?.height ?: with(textPaint.fontMetrics) {
                    bottom - top + leading
                }.toInt()) + context.resources.getDimensionPixelSize(R.dimen.chip_padding_vertical) * 2
            ).let {
                if (it > minHeight) it else minHeight
            }.resolveDesiredSize(heightMeasureSpec)
        )

        // Uses the radius from the previous size pass; onSizeChanged updates it for the new
        // height.
        applyCornerRadius()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val totalWidth = horizontalPadding + actualIconSizePx + actualMarginTextIconPx + textWidth + horizontalPadding
        // Centers the whole group: with w 120 and total 101 the side margin is 9.5, the icon sits
        // at 21.5, and the text sits at 21.5 + 18 + 8 = 47.5.
        val marginStartAndEnd = (w - totalWidth) / 2f

        if (icon != null || bitmap != null) {
            iconX = marginStartAndEnd + horizontalPadding
            iconY = (h - iconSize) / 2f
        }

        textLayout?.let {
            textX = marginStartAndEnd + horizontalPadding + actualIconSizePx + actualMarginTextIconPx
            textY = (h - it.height) / 2f
        }

        with(roundOutline) {
            width = w
            height = h
            // A radius of half the height makes the ends fully round.
            radius = h / 2f
        }

        cornerRadius = roundOutline.radius
        applyCornerRadius()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Content can change without a size change, so positions are recomputed on every layout.
        onSizeChanged(width, height, width, height)
    }

    /**
     * Only outlined styles change here. When enabled they use colorPrimary, or the on-primary
     * override. When disabled they take selectorPrimary's disabled-state color. The bitmap filter
     * is left as applyStyle set it.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        when (style) {
            Style.OUTLINED, Style.OUTLINED_ELEVATED -> {
                if (enabled) {
                    textPaint.color = colorPrimary.colorOnPrimaryOrDefault()

                    icon?.run {
                        setTint(colorPrimary.colorOnPrimaryOrDefault())
                    }
                } else {

                    textPaint.color = selectorPrimary.getColorForState(
                        intArrayOf(-android.R.attr.state_enabled),
                        selectorPrimary.defaultColor
                    )

                    icon?.run {
                        setTint(
                            selectorPrimary.getColorForState(
                                intArrayOf(-android.R.attr.state_enabled),
                                selectorPrimary.defaultColor
                            )
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Resolving through AppCompatResources lets vector resources load; assigning icon then tints,
     * sizes and lays it out.
     */
    fun setIcon(@DrawableRes res: Int) {
        this.icon = AppCompatResources.getDrawable(context, res)
    }

    /** The URL of the icon last asked for; setting it loads the icon. */
    var iconUrl: String? = null
        /**
         * The JVM name keeps this setter from clashing with the setIconUrl(String?) function
         * below.
         */
        @JvmName("assignIconUrl") set(value) {
            field = value
            setIconUrl(value)
        }

    /**
     * Holds the current Glide target so the next call can cancel it.
     */
    private var iconTarget: com.bumptech.glide.request.target.CustomTarget<Bitmap>? = null

    fun setIconUrl(url: String?) {
        // Cancels the previous load so an older result cannot replace a newer one.
        iconTarget?.let { Glide.with(context).clear(it) }
        // A null URL clears the drawable and bitmap icons and starts no load.
        if (url == null) {
            icon = null
            bitmap = null
            return
        }

        // The image is loaded as a bitmap and circle-cropped; the target receives it without a
        // fixed view size.
        iconTarget = Glide.with(context).asBitmap()
            .load(url)
            .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
            .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                // The bitmap is dropped when the request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                    this@Chip.bitmap = null
                }
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {

                    // The longer side is scaled to iconSize: 200×100 with iconSize 48 gives a
                    // scale of 0.24, a 48×24 rect, and offsets of 0 and 12.
                    val maxDimension = max(resource.width, resource.height)


                    val scaleFactor = iconSize / maxDimension


                    val scaledWidth = (resource.width * scaleFactor).toInt()
                    val scaledHeight = (resource.height * scaleFactor).toInt()

                    bitmapOffsetX = (iconSize - scaledWidth) / 2
                    bitmapOffsetY = (iconSize - scaledHeight) / 2

                    bitmapRect.set(0, 0, scaledWidth, scaledHeight)

                    // The bitmap is assigned last, so the layout its setter requests already sees
                    // the new rect and offsets.
                    this@Chip.bitmap = resource
                }
            })
    }

    /**
     * The resource is resolved once here; the text setter then rebuilds the layout.
     */
    fun setText(@StringRes res: Int) {
        this.text = context.getString(res)
    }

    /**
     * Reports a rounded rectangle from values pushed in by onSizeChanged, not from the view's own
     * bounds.
     */
    private inner class RoundOutlineProvider : ViewOutlineProvider() {
        var width = 0
        var height = 0
        var radius = 0f

        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, width, height, radius)
        }
    }

    /**
     * Bit 1 marks elevated, 16 marks filled and 32 marks outlined; these integers are what the
     * style attribute stores.
     */
    enum class Style(private val style: Int) {
        FILLED(16),
        FILLED_ELEVATED(16 or 1
        ),
        OUTLINED(32),
        OUTLINED_ELEVATED(32 or 1)
        ;

        companion object {
            private val map = Style.entries.associateBy { it.style }

            /**
             * Returns null for any value without an entry, which the init block turns into FILLED.
             */
            fun fromStyle(style: Int) = map[style]
        }
    }
}
