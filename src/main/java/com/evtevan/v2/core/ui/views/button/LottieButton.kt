/*
 * Draws a Lottie animation as an icon followed by a text label, both centred in the view, and
 * switches between a forward and a reverse animation loaded from raw resources. animateDirection
 * marks the state as Animating and loads the matching composition asynchronously. Once loaded, the
 * composition plays, and each frame moves colorAnimator so the text colour blends between
 * textColor and primaryColor. The end listener then moves buttonState to the opposite Playback and
 * preloads that direction's composition. onMeasure sizes the view around icon and text, narrowing
 * the text when the width is capped, and updateDimensions turns the size into the offsets onDraw
 * uses.
 */
package com.evtevan.v2.core.ui.views.button

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import ui.animation.AnimationState
import ui.animation.AnimationState.Playback
import styleable.StyleableAttrs
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.extensions.buildStaticLayout
import app.extensions.drawDrawableAt
import app.extensions.drawLayoutAt
import app.extensions.resolveDesiredSize
import app.extensions.withAnimatorListener
import graphics.utils.spToPxFloat
import app.listeners3.ConnectAnimatorListener
import app.theme.view.AnimationDirection
import app.theme.view.ThemedView
import app.theme.view.createPrimaryRipple
import app.theme.view.createTintColorStateList
import app.theme.view.colorAlmostBlack
import app.theme.view.colorBlueGrey
import app.theme.view.colorBlueGreyAlt
import app.theme.view.colorDarkBlue
import app.theme.view.colorDarkSlate
import app.theme.view.colorDeepBlue
import app.theme.view.colorGrey
import app.theme.view.colorGreyDark
import app.theme.view.colorGreyLight
import app.theme.view.colorGreyMid
import app.theme.view.colorGreyStrong
import app.theme.view.colorLightGray2
import app.theme.view.colorLightGrey
import app.theme.view.colorMutedWhite
import app.theme.view.colorMutedWhiteAlt
import app.theme.view.colorNavy
import app.theme.view.colorNearBlack
import app.theme.view.colorOnSurfaceLow
import app.theme.view.colorOnSurfaceMedium
import app.theme.view.colorOnSurfaceOpaque
import app.theme.view.colorOverlayDark
import app.theme.view.colorPaleRose
import app.theme.view.colorPaleYellow
import app.theme.view.colorPinkGrey
import app.theme.view.colorPinkWhite
import app.theme.view.colorPrimaryDarker
import app.theme.view.colorPrimaryLighter
import app.theme.view.colorRedAccent
import app.theme.view.colorRedSoft
import app.theme.view.colorSlate
import app.theme.view.colorSoftRed
import app.theme.view.colorSteelGrey
import app.theme.view.colorSurfaceVariantTone
import app.theme.view.colorWhite
import app.theme.view.colorWhiteAlt
import app.theme.view.colorWhiteBase
import app.theme.view.colorWhiteBright
import app.theme.view.colorWhiteDefault
import app.theme.view.colorWhiteEdge
import app.theme.view.colorWhiteTone
import app.theme.view.colorYellowSoft
import kotlin.math.ceil

class LottieButton(
    context: Context,
    attrs: AttributeSet
) : ThemedView(context, attrs) {

    /**
     * Pixel floor for the measured height; it also seeds iconOffsetY before the first measure.
     */
    private val minHeight = context.resources.getDimensionPixelSize(R.dimen.button_height)

    /**
     * Raw resource ids of the two animations, filled from attributes in init. The loaders do
     * nothing unless both directions have an entry.
     */
    private val iconResIds = mutableMapOf<AnimationDirection, Int>()
    /**
     * It is never started, only scrubbed with setCurrentFraction, so its animatedValue gives the
     * blended ARGB colour for the current Lottie progress.
     */
    private lateinit var colorAnimator: ValueAnimator

    private val iconMarginLottie = context.resources.getDimension(R.dimen.spacing_5)
    private val iconMarginText = context.resources.getDimension(R.dimen.spacing_3)

    private val actualIconSizePx: Float
        get() = iconSize

    /**
     * The Lottie box is 1.5 times the icon, so lottieSize/6 equals half the extra width: with a
     * 16px icon the box is 24px, and 24 / 6 = 4 = (24 - 16) / 2. Subtracting it from a margin lets
     * the larger box overlap that margin, so its centre sits where an icon-sized image would.
     */
    private val actualMarginLottieDrawablePx: Float
        get() = iconMarginLottie - (lottieSize / 6)

    /**
     * Same 1.5x correction for the icon-to-text margin. Only onMeasure uses it; updateDimensions
     * places the text with the full iconMarginText.
     */
    private val actualMarginTextIconPx: Float
        get() = iconMarginText - (lottieSize / 6)

    private val iconSize: Float
    private val lottieSize: Float
    private val lottieDrawable: LottieDrawable

    private val textPaint: TextPaint
    /**
     * Setting text measures it with textPaint, so the paint must already exist. The colour is then
     * refreshed and a new layout pass is requested.
     */
    var text: String? = null
        set(value) {
            field = value
            updateTextLayout()
            updatePaintColor()
            requestLayout()
        }
    private var textWidth: Float = 0f
    private var textLayout: StaticLayout? = null

    private var textColor = 0
        set(value) {
            field = value
        }

    private var primaryColor = 0
        set(value) {
            field = value
        }

    private var iconOffsetY: Float

    private var textX: Float = 0f
    private var textY: Float = 0f
    private var lottieOffsetX: Float = 0f

    /**
     * Every change repaints the text colour through updatePaintColor. Only this class can change
     * it, through animateDirection and setStateTo.
     */
    var buttonState: AnimationState = AnimationState.Playback.Forward
        private set(value) {
            field = value
            updatePaintColor()
        }

    /**
     * After a forward run ends, the button rests in Playback.Reverse, ready to play back; after a
     * reverse run it rests in Playback.Forward. An end that arrives while already in Playback does
     * nothing.
     */
    private val animatorListener = object : ConnectAnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            when (val state = buttonState) {
                is AnimationState.Animating -> {
                    when (state.animationDirection) {
                        AnimationDirection.FORWARD -> setStateTo(Playback.Reverse)
                        AnimationDirection.REVERSE -> setStateTo(Playback.Forward)
                    }
                }

                is AnimationState.Playback -> Unit
            }
        }
    }

    init {
        // Injection is skipped in layout previews, where isInEditMode is true.
        if (!isInEditMode) CitiesApplication.instance.appComponent.injectLottieButton(this)

        // Created before the attributes are read, because assigning text inside the try block
        // measures with this paint.
        textPaint = TextPaint().apply {
            flags = TextPaint.ANTI_ALIAS_FLAG
            textSize = 14f.spToPxFloat()
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

        lottieDrawable = LottieDrawable()
        iconSize = context.resources.getDimension(R.dimen.icon_size_smallest)
        // Example: a 16px icon gives a 24px Lottie box.
        lottieSize = iconSize * 1.5f
        iconOffsetY = (minHeight - iconSize) / 2f

        // Attributes are read by index into StyleableAttrs.LottieButton. Missing values fall back
        // to the theme text and primary colours, enabled true and resource id 0. recycle sits in
        // finally, so the TypedArray is released even if a read throws.
        context.obtainStyledAttributes(attrs, StyleableAttrs.LottieButton, 0, 0).apply {
            try {
                text = getString(1)

                textColor = getColor(5, colorTextLight)
                primaryColor = getColor(6, colorPrimary)

                // ArgbEvaluator interpolates each colour channel, so fraction 0 yields textColor
                // and fraction 1 yields primaryColor.
                colorAnimator = ValueAnimator.ofObject(
                    ArgbEvaluator(), textColor, primaryColor
                )

                isEnabled = getBoolean(0, true)

                val resForward =
                    getResourceId(2, 0)
                val resReverse =
                    getResourceId(3, 0)

                iconResIds[AnimationDirection.FORWARD] = resForward
                iconResIds[AnimationDirection.REVERSE] = resReverse
            } finally {
                recycle()
            }
        }

        // As callback, the view receives the drawable's redraw requests. The fixed square bounds
        // are the Lottie box. The update listener blends the colour per frame, and the end
        // listener flips the state.
        lottieDrawable.callback = this
        lottieDrawable.setBounds(Rect(0, 0, lottieSize.toInt(), lottieSize.toInt()))
        lottieDrawable.addAnimatorUpdateListener(::onColorAnimationUpdate)
        lottieDrawable.addAnimatorListener(animatorListener)

        background = ripplePrimary

        // Applies the colour for the starting Playback.Forward state, which is textColor.
        updatePaintColor()
    }

    /**
     * Resting colours match where the blend ends. A finished forward run leaves primaryColor, and
     * the next state, Playback.Reverse, also maps to primaryColor, so the flip causes no jump.
     * While Animating, the target colour shows until the first frame arrives.
     */
    private fun updatePaintColor() {
        textPaint.color = when (val state = buttonState) {
            is AnimationState.Animating -> when (state.animationDirection) {
                AnimationDirection.FORWARD -> primaryColor
                AnimationDirection.REVERSE -> textColor
            }
            is AnimationState.Playback.Forward -> textColor
            is AnimationState.Playback.Reverse -> primaryColor
        }
    }

    fun stopAnimation() {
        if (lottieDrawable.isAnimating){
            lottieDrawable.stop()
        }
    }

    /**
     * Forward uses the Lottie fraction directly and reverse uses its complement. At fraction 0.25
     * the text is 25% of the way to primaryColor going forward and 75% going back. The invalidate
     * runs in every state, so Lottie frames are drawn even outside Animating.
     */
    private fun onColorAnimationUpdate(animator: ValueAnimator) {
        val state = buttonState
        if (state is AnimationState.Animating) {
            when (state.animationDirection) {
                AnimationDirection.FORWARD -> colorAnimator.setCurrentFraction(animator.animatedFraction)
                AnimationDirection.REVERSE -> colorAnimator.setCurrentFraction(1f - animator.animatedFraction)
            }
            updatePaintFromAnimator()
        }

        invalidate()
    }

    val isAnimating: Boolean
        get() = lottieDrawable.isAnimating

    private fun updatePaintFromAnimator() {
        textPaint.color = colorAnimator.animatedValue as Int
    }

    /**
     * Lays the text out at its full measured width. A null text keeps the previous layout and
     * width.
     */
    private fun updateTextLayout() {
        text?.let { nonNullText ->
            textWidth = textPaint.measureText(nonNullText)
            textLayout = nonNullText.buildStaticLayout(textPaint, textWidth.toInt())
        }
    }

    /**
     * Used as the asynchronous load listener in animateDirection, so playback starts only once the
     * composition is ready.
     */
    private fun playComposition(composition: LottieComposition) {
        lottieDrawable.setComposition(composition)
        lottieDrawable.start()
    }

    /**
     * Loads asynchronously and, once ready, sets the composition with progress 0 without starting
     * it, so the idle icon shows that direction's opening frame.
     */
    private fun loadIconForDirection(animationDirection: AnimationDirection) {
        if (iconResIds.size != 2) {
            return
        }

        val toLoad: Int? = iconResIds[animationDirection]

        if (toLoad != null)
            LottieCompositionFactory.fromRawRes(context, toLoad)
                .addListener(::setCompositionAtStart)
    }

    private fun setCompositionAtStart(composition: LottieComposition) {
        lottieDrawable.apply {
            this.progress = 0f
            this.setComposition(composition)
        }
    }

    /**
     * Spreads the leftover width evenly on both sides. Example: width 200, side margins 16, icon
     * 16, text margin 8 and text 80 leave 200 - 136 = 64 blank, so leftStart is 32. The Lottie box
     * then starts at 32 + (16 - 4) = 44 and the text at 32 + 16 + 16 + 8 = 72. Both items are also
     * centred vertically.
     */
    private fun updateDimensions(width: Int, height: Int) {
        val halfBlanks =
            width - (iconMarginLottie + iconSize + iconMarginText + textWidth + iconMarginLottie)
        val leftStart = halfBlanks / 2

        lottieOffsetX = leftStart + actualMarginLottieDrawablePx

        iconOffsetY = (height - lottieSize) / 2

        textLayout?.let { nonNullTextLayout ->
            textX = leftStart + iconMarginLottie + iconSize + iconMarginText
            textY = (height - nonNullTextLayout.height) / 2f
        }
    }

    override fun onDraw(canvas: Canvas) {
        lottieDrawable.drawDrawableAt(canvas, lottieOffsetX, iconOffsetY)

        textLayout?.let { nonNullLayout ->
            nonNullLayout.drawLayoutAt(canvas, textX, textY)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Rebuilds the text at its natural width first, so a narrowing from an earlier pass does
        // not carry over.
        updateTextLayout()
        val minimumWidth = ceil(
            iconMarginLottie + actualIconSizePx + actualMarginTextIconPx + textWidth + iconMarginLottie
        ).toInt()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // Only an AT_MOST or EXACTLY limit below the natural width narrows the text; UNSPECIFIED
        // always gets minimumWidth.
        val requiredWidth = if (widthSize < minimumWidth
            && (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY)
        )  {
            // Example with a 16px icon and 16px side margins (corrected text margin 4): a 100px
            // limit leaves 100 - (16 + 4 + 32) = 48px for the text. The text is relaid at that
            // width, and the required width comes back as 100. coerceAtLeast keeps the text width
            // from going negative.
            val availableForText = (widthSize -
                    (actualIconSizePx + actualMarginTextIconPx + (iconMarginLottie * 2)))
                .coerceAtLeast(0f)

            text?.let {
                textLayout = it.buildStaticLayout(textPaint, availableForText.toInt())
                textWidth = availableForText
            }

            ceil(actualIconSizePx + actualMarginTextIconPx + availableForText.toInt() + (iconMarginLottie * 2)).toInt()
        } else minimumWidth

        val width = requiredWidth.resolveDesiredSize(widthMeasureSpec)

        // Height is the text block plus twice the vertical padding, or one font line when there is
        // no layout, but never less than minHeight.
        val requiredHeight =
            maxOf(
                this.minHeight, (textLayout?.height ?: run {
                    val fontMetrics = textPaint.fontMetrics
                    (fontMetrics.bottom - fontMetrics.top + fontMetrics.leading).toInt()
            })
                + (context.resources.getDimensionPixelSize(R.dimen.button_padding_vertical) * 2)
                )

        val height = requiredHeight.resolveDesiredSize(heightMeasureSpec)

        // Offsets are computed from the measured size here and again in onSizeChanged with the
        // final size.
        updateDimensions(width, height)

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateDimensions(w, h)
    }

    // -------------------FORWARD-INVERSE-------------------

    fun setStateTo(playback: Playback) {
        lottieDrawable.withAnimatorListener(animatorListener) {
            handleStateTarget(playback)
        }
    }

    /**
     * Sets the resting state, which repaints the text colour, then preloads the composition for
     * that direction.
     */
    private fun handleStateTarget(target: Playback) = when (target) {
        is Playback.Forward -> {
            buttonState = target
            loadIconForDirection(AnimationDirection.FORWARD)
        }
        is Playback.Reverse -> {
            buttonState = target
            loadIconForDirection(AnimationDirection.REVERSE)
        }
    }

    /**
     * Ignored unless both resources are known, and also when the same direction is already
     * animating. Any other state, including a Playback, starts a new run. The state changes at
     * once, but playback waits for the asynchronous load.
     */
    fun animateDirection(animationDirection: AnimationDirection) {
        if (iconResIds.size != 2) return

        val currentState = (buttonState as? AnimationState.Animating)?.animationDirection
        if (currentState == animationDirection) return

        buttonState = AnimationState.Animating(animationDirection)

        iconResIds[animationDirection]?.let { resId ->
            LottieCompositionFactory.fromRawRes(context, resId).addListener(::playComposition)
        }
    }

    /**
     * Theme slots map to the same fixed palette colours as in FollowButton. colorTextLight and
     * colorPrimary also supply the init defaults for textColor and primaryColor.
     */
    override val colorBackground: Int get() = colorLightGray2

    override val colorButtonGradientEnd: Int get() = colorRedSoft
    override val colorButtonGradientStart: Int get() = colorYellowSoft

    override val colorDivider: Int get() = colorMutedWhiteAlt
    override val colorError: Int get() = colorGreyMid
    override val colorErrorContainer: Int get() = colorWhiteBright

    override val colorGradientEnd: Int get() = colorRedAccent
    override val colorGradientStart: Int get() = colorPinkGrey

    override val colorGreyDisabled: Int get() = colorGreyStrong
    override val colorGreyDisabledLight: Int get() = colorGreyLight

    override val colorOnBackground: Int get() = colorBlueGreyAlt
    override val colorOnError: Int get() = colorPaleRose
    override val colorOnErrorContainer: Int get() = colorNavy

    override val colorOnPrimary: Int get() = colorWhiteDefault
    override val colorOnPrimaryContainer: Int get() = colorSlate

    override val colorOnSecondary: Int get() = colorWhiteBase
    override val colorOnSecondaryContainer: Int get() = colorDeepBlue

    override val colorOnSuccess: Int get() = colorWhiteTone
    override val colorOnSuccessContainer: Int get() = colorWhiteEdge

    override val colorOnSurface: Int get() = colorBlueGrey
    override val colorOnSurfaceTransparent: Int get() = colorGrey
    override val colorOnSurfaceVariant: Int get() = colorDarkBlue

    override val colorOnTertiary: Int get() = colorWhite
    override val colorOnTertiaryContainer: Int get() = colorDarkSlate

    override val colorOutline: Int get() = colorMutedWhite
    override val colorOutlineVariant: Int get() = colorOverlayDark

    override val colorPrimary: Int get() = colorLightGrey
    override val colorPrimaryContainer: Int get() = colorPaleYellow
    override val colorPrimaryDark: Int get() = colorPrimaryLighter
    override val colorPrimaryLight: Int get() = colorPrimaryDarker

    override val colorSecondary: Int get() = colorNearBlack
    override val colorSecondaryContainer: Int get() = colorSoftRed

    override val colorSuccess: Int get() = colorAlmostBlack
    override val colorSuccessContainer: Int get() = colorGreyDark

    override val colorSurface: Int get() = colorWhiteAlt
    override val colorSurfaceVariant: Int get() = colorSurfaceVariantTone

    override val colorTertiary: Int get() = colorSteelGrey
    override val colorTertiaryContainer: Int get() = colorPinkWhite

    override val colorTextIntense: Int get() = colorOnSurfaceOpaque
    override val colorTextLight: Int get() = colorOnSurfaceMedium
    override val colorTextVeryLight: Int get() = colorOnSurfaceLow

    /**
     * Getters, so each read builds a new drawable or state list; init reads ripplePrimary once for
     * the background.
     */
    override val ripplePrimary: RippleDrawable get() = createPrimaryRipple()

    override val selectorPrimary: ColorStateList get() = createTintColorStateList()

    /**
     * Resolves a string resource and goes through the text setter, so it remeasures and requests
     * layout like a direct assignment.
     */
    fun setText(resId: Int) {
        text = context.getString(resId)
    }
}
