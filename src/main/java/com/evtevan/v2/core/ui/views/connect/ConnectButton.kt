/*
 * Draws a pill-shaped connect button with a Lottie icon on the left and an upper-cased label after
 * it, and animates between a wide Disconnected form and an icon-only Connected form. A forward run
 * fades the label out (alpha 255 to 0 over 300 ms), shrinks the label area (scale 1 to 0 over 300
 * ms), then plays the icon. A reverse run plays the icon backwards, then grows the width and fades
 * the label back in. One private listener sees each stage end and starts the next, so
 * ConnectButtonAnimator only starts the first stage. The listener, onMeasure and onDraw share
 * buttonState, scale and textAlpha, and setEndState snaps straight to a final state with that
 * listener detached.
 */
package com.evtevan.v2.core.ui.views.connect

import com.airbnb.lottie.LottieProperty as AnimationProperty
import com.airbnb.lottie.LottieComposition as Composition
import com.airbnb.lottie.LottieCompositionFactory as CompositionLoader
import com.airbnb.lottie.value.LottieFrameInfo as FrameInfo
import app.extensions.buildStaticLayoutDefaultAlign
import app.extensions.drawDrawableAt
import app.extensions.drawLayoutAt
import app.extensions.resolveDesiredSize
import app.listeners3.ConnectAnimatorListener
import app.theme.view.ThemedView
import app.theme.view.createPrimaryRipple
import app.theme.view.createStateBackground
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
import app.theme.view.colorWhite
import app.theme.view.colorWhiteAlt
import app.theme.view.colorWhiteBase
import app.theme.view.colorWhiteBright
import app.theme.view.colorWhiteDefault
import app.theme.view.colorWhiteEdge
import app.theme.view.colorWhiteFaint
import app.theme.view.colorWhiteTone
import app.theme.view.colorYellowSoft
import com.airbnb.lottie.model.KeyPath as AnimationKeyPath
import graphics.utils.toColorStateList
import com.airbnb.lottie.utils.LottieValueAnimator as ProgressAnimator
import app.theme.view.AnimationDirection
import connection.ConnectClickInterceptor
import connection.ConnectStateListener
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewOutlineProvider
import com.airbnb.lottie.LottieDrawable
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import timber.log.Timber

class ConnectButton(
    context: Context,
    attrs: AttributeSet?
) : ThemedView(context, attrs) {
    /**
     * Injection is skipped in the layout editor. This block runs before the properties below are
     * initialised, because Kotlin runs property initialisers and init blocks in declaration order.
     */
    init {
        if (!isInEditMode)
            CitiesApplication.instance.appComponent.injectConnectButton(this)
    }

    /**
     * Told of every change to buttonState made through updateButtonStateInternally, including each
     * Animating state.
     */
    var stateListener: ConnectStateListener? = null
    var connectClickInterceptor: ConnectClickInterceptor? = null

    /**
     * Both animator sets share this holder. start and playReverse rewrite its values (255 to 0
     * forward, 0 to 255 reverse), so the one animator serves both directions.
     */
    private val alphaHolder = PropertyValuesHolder.ofInt("alpha", 255, 0)
    private val alphaAnimator: ValueAnimator = ValueAnimator.ofPropertyValuesHolder(alphaHolder).apply {
        duration = 300
        addUpdateListener(::updateAlphaFromAnimator)
    }

    /**
     * Drives scale, the fraction of the label area (text spacing plus label width) kept in the
     * measured width: 1f keeps the full width and 0f leaves only the icon.
     */
    private val widthHolder = PropertyValuesHolder.ofFloat("connect_width", 1f, 0f)
    private val widthAnimator: ValueAnimator = ValueAnimator.ofPropertyValuesHolder(widthHolder).apply {
        duration = 300
        addUpdateListener(::updateWidthFromAnimator)
    }

    /**
     * Forward fades the label out first and then shrinks the width, so the text is already
     * invisible when it is cut off. Reverse grows the width first and then fades the label in.
     */
    private val forwardAnimatorSet = AnimatorSet().apply {
        playSequentially(alphaAnimator, widthAnimator)
    }
    private val reverseAnimatorSet = AnimatorSet().apply {
        playSequentially(widthAnimator, alphaAnimator)
    }

    /**
     * Hears one start and one end for a whole run in either direction, with isReverse telling
     * which direction, even though a run has three stages.
     */
    val externalListeners = mutableListOf<ConnectAnimatorListener>()
    /**
     * Chains the stages. The end of the forward set starts the icon, a reversed icon end starts
     * reverseAnimatorSet, and the last stage of each direction sets Connected or Disconnected,
     * resets connectButtonAnimator and tells externalListeners.
     */
    private val animatorListener = object : ConnectAnimatorListener {
        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            super.onAnimationStart(animation, isReverse)
            when (animation) {
                // Only this first forward stage reports the start to externalListeners. The icon
                // stage that follows only reapplies Animating(FORWARD).
                forwardAnimatorSet -> {
                    externalListeners.forEach { it.onAnimationStart(animation, false) }
                    updateButtonStateInternally(ConnectionState.Animating(AnimationDirection.FORWARD))
                }

                // The reverse set is the last reverse stage, so its start is not reported outward;
                // the reversed icon start already was.
                reverseAnimatorSet -> {
                    updateButtonStateInternally(ConnectionState.Animating(AnimationDirection.REVERSE))
                }

                is ProgressAnimator -> {
                    // isReverse is true after playReverse has set a negative speed, which makes
                    // the icon the first stage of a reverse run.
                    if (isReverse) {
                        externalListeners.forEach { it.onAnimationStart(animation, true) }

                        updateButtonStateInternally(ConnectionState.Animating(AnimationDirection.REVERSE))
                    } else {
                        updateButtonStateInternally(ConnectionState.Animating(AnimationDirection.FORWARD))
                    }
                }
            }
        }

        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            super.onAnimationEnd(animation, isReverse)
            when (animation) {
                // Second forward stage: the label is gone and the width has collapsed, so the icon
                // animation plays next.
                forwardAnimatorSet -> {
                    lottieDrawable.start()
                }

                // Last stage of a reverse run. The state becomes Disconnected before external
                // listeners hear the end, so they already read the final state.
                reverseAnimatorSet -> {
                    updateButtonStateInternally(ConnectionState.Disconnected)
                    connectButtonAnimator.reset()
                    externalListeners.forEach {
                        it.onAnimationEnd(animation, true)
                    }
                }

                is ProgressAnimator -> {
                    // A reversed icon is the first reverse stage, so the width and label animation
                    // follows. A forward icon ends the forward run with Connected.
                    if (isReverse) {
                        reverseAnimatorSet.start()
                    } else {
                        updateButtonStateInternally(ConnectionState.Connected)
                        connectButtonAnimator.reset()
                        externalListeners.forEach { it.onAnimationEnd(animation, false) }
                    }

                }
            }
        }

        // A cancel in any stage clears the wrapper's active and paused flags but leaves
        // buttonState as it was, which is still Animating if the run was mid-way.
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            connectButtonAnimator.reset()
            for (element in externalListeners) {
                element.onAnimationCancel(animation)
            }
        }
    }

    /**
     * The callback is set to this view so the drawable's invalidations redraw it. Bounds and
     * composition are set later, in setupComposition.
     */
    private val lottieDrawable = LottieDrawable().apply {
        enableMergePathsForKitKatAndAbove(true)
        callback = this@ConnectButton
    }

    /**
     * Written only by widthAnimator and read by onMeasure while the state is Animating.
     */
    private var scale: Float = 1f
    /**
     * Written by the alpha animator. textPaint.alpha is the copy that drawing actually uses.
     */
    private var textAlpha = 255

    /**
     * Public Animator facade over the three stages. Its active and paused flags track a run from
     * start or playReverse until reset.
     */
    val connectButtonAnimator = ConnectButtonAnimator()

    private val buttonHeight = context.resources
        .getDimensionPixelSize(R.dimen.button_height)

    private val iconPadding = context.resources
        .getDimension(R.dimen.semi_narrow_spacing)

    private val iconSize = context.resources
        .getDimensionPixelSize(R.dimen.medium_icon_size)

    private val textSpacing = context.resources
        .getDimensionPixelSize(R.dimen.semi_wide_spacing)

    private val label = context.getString(R.string.connect).uppercase()

    private val textPaint = TextPaint().apply {
        color = colorOnPrimary
        flags = Paint.ANTI_ALIAS_FLAG
        textSize = context.resources.getDimension(R.dimen.default_text)
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    /**
     * The label is measured once with this paint's size and typeface, and the layout is built with
     * that measured width.
     */
    private val textWidth = textPaint.measureText(label)
    private val textLayout = label.buildStaticLayoutDefaultAlign(textPaint, textWidth.toInt())

    /**
     * Starts centred in buttonHeight. onSizeChanged recentres it, and textY, against the real
     * height.
     */
    private var iconY: Float = (buttonHeight - iconSize) / 2f
    private var textY: Float = 0f

    private val buttonOutlineProvider = ButtonOutlineProvider()

    /**
     * Changed only from inside this class, through updateButtonStateInternally, which also
     * notifies stateListener. The setter itself only logs.
     */
    var buttonState: ConnectionState = ConnectionState.Disconnected
        private set(value) {
            Timber.d("New state: $value")
            field = value
        }

    init {
        // Loading is asynchronous, so the icon has no composition or bounds until setupComposition
        // runs.
        CompositionLoader.fromRawRes(context, R.raw.connecting).addListener(::setupComposition)

        // Together, the background, the outline and clipping keep the ripple and the content
        // inside the rounded outline from ButtonOutlineProvider.
        background = createBackground()
        outlineProvider = buttonOutlineProvider
        clipToOutline = true
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.fade_scale_anim
        )

        initListeners()
    }

    private fun applyColorFilter(color: Int) {
        val property = AnimationProperty.COLOR_FILTER
        // The "**" key path matches every layer, so the whole icon is tinted. SRC_ATOP keeps each
        // pixel's alpha and replaces its colour.
        lottieDrawable.addValueCallback(AnimationKeyPath("**"), property) { frameInfo: FrameInfo<ColorFilter> ->
            createColorFilter(
                color,
                frameInfo
            )
        }
    }

    private fun createColorFilter(
        color: Int,
        frameInfo: FrameInfo<ColorFilter>
    ): ColorFilter {
        return PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    private fun createBackground(): Drawable {
        val stateListDrawable = StateListDrawable()

        // The disabled entry goes first because StateListDrawable picks the first matching state
        // set, and the empty set below matches every state.
        stateListDrawable.addState(
            intArrayOf(-android.R.attr.state_enabled),
            GradientDrawable().apply {
                color = colorGreyDisabled.toColorStateList()
            }
        )
        stateListDrawable.addState(intArrayOf(), createStateBackground())

        // With a null mask, the ripple is bounded by the state list content, and clipToOutline
        // trims it to the pill shape.
        return RippleDrawable(
            colorPrimaryLight.toColorStateList(),
            stateListDrawable,
            null
        )
    }

    private fun initListeners() {
        setOnClickListener(::onButtonClick)

        // The two-argument isReverse callbacks exist from API 26. Below that, no stage listener is
        // attached, and collapse and expand jump straight to an end state.
        if (Build.VERSION.SDK_INT >= 26) {
            forwardAnimatorSet.addListener(animatorListener)
            reverseAnimatorSet.addListener(animatorListener)
            lottieDrawable.addAnimatorListener(animatorListener)
        }
    }

    private fun onButtonClick(view: View) {
        // A click while animating finishes the current direction at once. Otherwise the
        // interceptor is asked about the action the click starts (a disconnect when Connected, a
        // connect when Disconnected), and the button changes only when it lets the click through.
        // With no interceptor, clicks in Connected or Disconnected do nothing.
        when (val state = buttonState) {
            is ConnectionState.Animating -> setEndState(ConnectionState.Animating(state.animationDirection))
            ConnectionState.Connected -> {
                if (connectClickInterceptor?.onConnectedClick() == true) {
                    expand()
                }
            }

            ConnectionState.Disconnected -> {
                if (connectClickInterceptor?.onDisconnectedClick() == true) {
                    collapse()
                }
            }
        }
    }

    /**
     * Registered on the Lottie drawable so that every icon frame redraws the view.
     */
    private fun invalidateOnUpdate(animator: ValueAnimator) = invalidate()

    /**
     * Ending the sets and the drawable fires their end callbacks. setEndState therefore runs this
     * inside runWithoutListeners, which keeps the stage chain from starting the next stage.
     */
    private fun endAnimations() {
        forwardAnimatorSet.end()
        reverseAnimatorSet.end()
        lottieDrawable.endAnimation()
        connectButtonAnimator.reset()
    }

    /**
     * Calls requestLayout rather than only invalidate, because onMeasure recomputes the width from
     * scale. For example, scale 0.5 with a 76 px label area keeps 38 px of it.
     */
    private fun updateWidthFromAnimator(animator: ValueAnimator) {
        scale = animator.getAnimatedValue(widthHolder.propertyName) as Float

        requestLayout()
    }

    /**
     * Returns whether the state changed. setEndState treats false as a reason to skip snapping
     * again.
     */
    private fun updateButtonStateInternally(newState: ConnectionState): Boolean {
        Timber.d("updateButtonStateInternally: old: $buttonState, new: $newState")
        return if (buttonState != newState) {
            buttonState = newState
            stateListener?.onStateChanged(buttonState)
            true
        } else {
            false
        }
    }

    /**
     * Detaching and reattaching must stay paired for all three animators. If block throws, the
     * listener stays detached.
     */
    private fun runWithoutListeners(block: () -> Unit) {
        forwardAnimatorSet.removeListener(animatorListener)
        reverseAnimatorSet.removeListener(animatorListener)
        lottieDrawable.removeAnimatorListener(animatorListener)
        block()
        lottieDrawable.addAnimatorListener(animatorListener)
        reverseAnimatorSet.addListener(animatorListener)
        forwardAnimatorSet.addListener(animatorListener)
    }

    /**
     * The icon bounds are an iconSize square at the origin; onDraw passes iconPadding and iconY
     * for placement.
     */
    private fun setupComposition(composition: Composition) {
        lottieDrawable.apply {
            bounds = Rect(0, 0, iconSize, iconSize)
            setComposition(composition)
            addAnimatorUpdateListener(::invalidateOnUpdate)
        }

        // The icon tint is the same colorOnPrimary that the label paint uses.
        applyColorFilter(colorOnPrimary)
    }

    private fun updateAlphaFromAnimator(animator: ValueAnimator) {
        textAlpha = animator.getAnimatedValue(alphaHolder.propertyName) as Int
        textPaint.alpha = textAlpha
        invalidate()
    }

    /**
     * True while any stage is started or running. start and playReverse refuse to begin while this
     * holds.
     */
    fun isAnimating(): Boolean =
        (forwardAnimatorSet.isStarted || reverseAnimatorSet.isStarted || lottieDrawable.isAnimating())

    /**
     * Each ThemedView colour slot maps to one palette colour. createBackground reads
     * colorGreyDisabled and colorPrimaryLight, and the label and icon use colorOnPrimary.
     */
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
        get() = colorSteelGrey

    override val colorTertiary: Int
        get() = colorPinkWhite

    override val colorTertiaryContainer: Int
        get() = colorOnSurfaceOpaque

    override val colorTextIntense: Int
        get() = colorOnSurfaceMedium

    override val colorTextLight: Int
        get() = colorOnSurfaceLow

    override val colorTextVeryLight: Int
        get() = colorWhiteFaint

    /**
     * A new ripple is built on every read, and so is the colour list below.
     */
    override val ripplePrimary: RippleDrawable
        get() = createPrimaryRipple()

    override val selectorPrimary: ColorStateList
        get() = createTintColorStateList()

    inner class ConnectButtonAnimator : Animator() {
        private var startDelay: Long = 0
        private var duration: Long = 0
        private var active: Boolean = false
        private var paused: Boolean = false

        // Keys 0 to 2 only order the stages for getDuration. The values mix Animator and
        // LottieDrawable types, which getDuration tells apart.
        private val animators: SparseArray<Any> = SparseArray<Any>(3).apply {
            put(0, alphaAnimator)
            put(1, widthAnimator)
            put(2, lottieDrawable)
        }

        // Called when a run ends or is cancelled, so a later pause or resume sees an idle wrapper.
        fun reset() {
            active = false
            paused = false
        }

        // Flips both holders and sets speed -1 so the shared animators run backwards. Only the
        // icon starts here; its reversed end starts reverseAnimatorSet.
        fun playReverse() {
            if (isRunning) return

            alphaHolder.setIntValues(0, 255)
            widthHolder.setFloatValues(0f, 1f)

            lottieDrawable.setSpeed(-1f)

            active = true
            lottieDrawable.start()
        }

        // cancel and end both snap to the state being animated towards. With Animating(FORWARD)
        // they finish on Connected, while in Connected or Disconnected setEndState returns at
        // once.
        override fun cancel() {
            if (!active) return

            active = false
            paused = false

            setEndState(buttonState)
        }

        override fun end() {
            if (!active) return

            active = false
            paused = false

            setEndState(buttonState)
        }

        // Adds the start delay, both 300 ms animators and the icon composition's duration. With no
        // delay and a 1500 ms composition, 0 + 300 + 300 + 1500 = 2100. The composition must
        // already have loaded.
        override fun getDuration(): Long {
            var result = startDelay

            for (i in 0 until animators.size()) {
                animators.keyAt(i).let { key ->
                    (animators.valueAt(i)).also { value ->
                        when (value) {
                            is Animator -> {
                                result += value.duration
                            }

                            is LottieDrawable -> {
                                result += value.composition.duration.toLong()
                            }
                        }
                    }
                }
            }

            return result
        }

        override fun getStartDelay(): Long = startDelay

        override fun isRunning(): Boolean = isAnimating()

        // Pauses only the first stage found running. The paused flag stops a second pause from
        // acting again.
        override fun pause() {
            super.pause()

            if (active && !paused) {
                paused = true

                when {
                    forwardAnimatorSet.isStarted ->
                        forwardAnimatorSet.pause()

                    reverseAnimatorSet.isStarted ->
                        reverseAnimatorSet.pause()

                    lottieDrawable.isRunning ->
                        lottieDrawable.pauseAnimation()
                }
            }
        }

        // The Lottie branch resumes when the drawable reports that it is not animating, which is
        // its state while paused.
        override fun resume() {
            super.resume()

            if (active && paused) {
                paused = false

                when {
                    forwardAnimatorSet.isPaused ->
                        forwardAnimatorSet.resume()

                    reverseAnimatorSet.isPaused ->
                        reverseAnimatorSet.resume()

                    !lottieDrawable.isAnimating() ->
                        lottieDrawable.resumeAnimation()
                }
            }
        }

        override fun setDuration(duration: Long): Animator {
            if (duration < 0) {
                Timber.d("Duration must be greater-equal 0, was $duration")
            }

            this.duration = duration

            return this
        }

        override fun setInterpolator(interpolator: TimeInterpolator?) {
        }

        // A negative delay is logged and clamped to 0.
        override fun setStartDelay(delay: Long) {
            if (delay < 0) {
                Timber.d("Delay must be greater-equal 0, was $delay")
            }

            startDelay = delay.coerceAtLeast(0)
        }

        // Resets the holders to their forward values and the speed to 1 before starting, which
        // undoes any earlier playReverse.
        override fun start() {
            if (isRunning) return

            alphaHolder.setIntValues(255, 0)
            widthHolder.setFloatValues(1f, 0f)

            lottieDrawable.setSpeed(1f)

            active = true
            forwardAnimatorSet.start()
        }
    }

    /**
     * The icon is always drawn. The label is skipped in Connected, where the width leaves no room
     * for it.
     */
    override fun onDraw(canvas: Canvas) {
        lottieDrawable.drawDrawableAt(canvas, iconPadding, iconY)

        if (buttonState != ConnectionState.Connected) {
            textLayout.drawLayoutAt(canvas, iconPadding + iconSize + textSpacing, textY)
        }
    }

    /**
     * Width comes only from buttonState and scale, and the width spec is ignored. With iconSize
     * 24, iconPadding 8, textSpacing 16 and a label 60 wide: Disconnected is 116, Connected is 40,
     * and Animating at scale 0.5 is 40 + 38 = 78.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredWidth = 0

        measuredWidth = when (val state = buttonState) {
            is ConnectionState.Animating -> iconSize + (iconPadding * 2)
                .toInt() + ((textSpacing + textLayout.width) * scale).toInt()

            ConnectionState.Connected -> iconSize + (iconPadding * 2).toInt()

            ConnectionState.Disconnected ->
                iconSize + (iconPadding * 2).toInt() + textSpacing + textLayout.width
        }

        setMeasuredDimension(measuredWidth, resolveDesiredSize(buttonHeight, heightMeasureSpec))
    }

    /**
     * A radius of h/2 makes the short ends fully round. The provider reads these fields each time
     * getOutline is called.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        textY = (h - textLayout.height) / 2f
        iconY = (h - iconSize) / 2f

        buttonOutlineProvider.apply {
            width = w
            height = h
            radius = h / 2f
        }
    }

    /**
     * Snaps to a final state without animation. Animating(direction) only ends the stages and
     * recurses with Connected for FORWARD or Disconnected for REVERSE. Connected or Disconnected
     * changes the state first, notifying stateListener, and returns early if the state is
     * unchanged.
     */
    fun setEndState(newState: ConnectionState) {
        Timber.d("setEndState: $newState")

        if ((newState == ConnectionState.Connected || newState == ConnectionState.Disconnected) &&
            !updateButtonStateInternally(newState)
        ) {
            return
        }

        // The stages end with the listener detached, so their end callbacks neither start the next
        // stage nor notify external listeners.
        if (Build.VERSION.SDK_INT >= 26) {
            runWithoutListeners(::endAnimations)
        }

        when (newState) {
            is ConnectionState.Animating -> {
                when (newState.animationDirection) {
                    AnimationDirection.FORWARD -> setEndState(ConnectionState.Connected)

                    AnimationDirection.REVERSE -> setEndState(ConnectionState.Disconnected)
                }
            }

            ConnectionState.Connected -> {
                lottieDrawable.setProgress(1f)
                textPaint.alpha = 0
                // Writes layoutParams directly, so the view must already have layout params from
                // its parent. onMeasure then reads the new buttonState.
                layoutParams.width = iconSize + (iconPadding * 2).toInt()
                requestLayout()
            }

            ConnectionState.Disconnected -> {
                lottieDrawable.setProgress(0f)
                textPaint.alpha = 255
                layoutParams.width =
                    iconSize + (iconPadding * 2).toInt() + textSpacing + textLayout.width
                requestLayout()
            }
        }
    }

    /**
     * Mid-animation, this finishes whichever direction is running instead of reversing it; expand
     * below behaves the same way.
     */
    fun collapse() {
        if (Build.VERSION.SDK_INT < 26) {
            setEndState(ConnectionState.Connected)

            return
        }

        when (val state = buttonState) {
            is ConnectionState.Animating -> setEndState(state)
            else -> startForwardAnimation()
        }
    }

    fun expand() {
        if (Build.VERSION.SDK_INT < 26) {
            setEndState(ConnectionState.Disconnected)

            return
        }

        when (val state = buttonState) {
            is ConnectionState.Animating -> setEndState(state)
            else -> startReverseAnimation()
        }
    }

    fun startForwardAnimation() {
        connectButtonAnimator.start()
    }

    fun startReverseAnimation() {
        if (!isAnimating()) {
            connectButtonAnimator.playReverse()
        }
    }

    /**
     * onSizeChanged fills in these fields. Until then, the outline is an empty rectangle.
     */
    private class ButtonOutlineProvider(
        var width: Int = 0,
        var height: Int = 0,
        var radius: Float = 0f
    ) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, width, height, radius)
        }
    }
}
