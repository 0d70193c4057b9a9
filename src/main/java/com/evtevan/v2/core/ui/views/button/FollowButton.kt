package com.evtevan.v2.core.ui.views.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.connect.ConnectionState
import connection.ConnectClickInterceptor
import connection.ConnectStateListener
import theme.createPrimaryRipple
import theme.createTintColorStateList
import theme.getColorAlmostBlack
import theme.getColorBlueGrey
import theme.getColorBlueGreyAlt
import theme.getColorDarkBlue
import theme.getColorDarkSlate
import theme.getColorDeepBlue
import theme.getColorGrey
import theme.getColorGreyDark
import theme.getColorGreyLight
import theme.getColorGreyMid
import theme.getColorGreyStrong
import theme.getColorLightGray2
import theme.getColorLightGrey
import theme.getColorMutedWhite
import theme.getColorMutedWhiteAlt
import theme.getColorNavy
import theme.getColorNearBlack
import theme.getColorOnSurfaceLow
import theme.getColorOnSurfaceMedium
import theme.getColorOnSurfaceOpaque
import theme.getColorOverlayDark
import theme.getColorPaleRose
import theme.getColorPaleYellow
import theme.getColorPinkGrey
import theme.getColorPinkWhite
import theme.getColorPrimaryDarker
import theme.getColorPrimaryLighter
import theme.getColorRedAccent
import theme.getColorRedSoft
import theme.getColorSlate
import theme.getColorSoftRed
import theme.getColorSteelGrey
import theme.getColorSurfaceVariantTone
import theme.getColorWhite
import theme.getColorWhiteAlt
import theme.getColorWhiteBase
import theme.getColorWhiteBright
import theme.getColorWhiteDefault
import theme.getColorWhiteEdge
import theme.getColorWhiteTone
import theme.getColorYellowSoft

/**
 * A Button whose icon, text and style are driven by connectState. Clicks move between Connected
 * and Disconnected only after connectClickInterceptor confirms.
 */
class FollowButton(
    context: Context,
    attrs: AttributeSet
) : Button(
    context,
    attrs
) {

    var connectClickInterceptor: ConnectClickInterceptor? = null

    /**
     * The initial value is written to the field directly, so the setter does not run at
     * construction. No icon or text is set and stateListener is not called until the first
     * assignment.
     */
    var connectState: ConnectionState = ConnectionState.Disconnected
        set(value) {
            field = value

            // Every assignment runs this, even when the value is unchanged, so repeated calls
            // reapply the resources and notify the listener again.
            when (value) {
                is ConnectionState.Animating -> {} // icon, text and style stay unchanged

                ConnectionState.Connected -> {
                    // The !! throws if the drawable cannot be loaded.
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_check_mark)!!
                    text = context.getString(R.string.button_title_connected)
                    style = Style.SURFACE_ELEVATED
                }

                ConnectionState.Disconnected -> {
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_add)!!
                    text = context.getString(R.string.button_title_follow)
                    style = Style.FILLED_ELEVATED
                }
            }
            // The listener is notified after the visuals are updated, and also for Animating,
            // where nothing visible changes.
            stateListener?.onStateChanged(value)
        }

    var stateListener: ConnectStateListener? = null

    /**
     * The style matches the Disconnected branch, so before any assignment only icon and text are
     * unset.
     */
    init {
        style = Style.FILLED_ELEVATED
        setupClickListener()
    }

    private fun setupClickListener() {
        setOnClickListener(::onButtonClick)
    }

    /**
     * With no interceptor set, clicks in Connected or Disconnected do nothing; only a true
     * confirmation changes state. While animating, a click reassigns the same direction, which
     * only notifies stateListener again.
     */
    private fun onButtonClick(view: View) {
        when (connectState) {
            is ConnectionState.Animating -> updateState(ConnectionState.Animating((connectState as ConnectionState.Animating).animationDirection))
            ConnectionState.Connected -> if (connectClickInterceptor?.confirmUnfollow() == true) setUnfollowedState()
            ConnectionState.Disconnected -> if (connectClickInterceptor?.confirmFollow() == true) setFollowedState()
        }
    }

    /**
     * Below API 26 (Android O) this always jumps straight to Connected. From API 26 on, an
     * Animating state is reassigned unchanged rather than replaced, and the listener is still
     * notified.
     */
    fun setFollowedState() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return updateState(ConnectionState.Connected)
        }
        when (val state = connectState) {
            is ConnectionState.Animating -> updateState(state)
            else -> updateState(ConnectionState.Connected)
        }
    }

    /**
     * Mirror of setFollowedState for Disconnected: below API 26 it always applies; otherwise an
     * Animating state is kept.
     */
    fun setUnfollowedState() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return updateState(ConnectionState.Disconnected)
        }
        when (val state = connectState) {
            is ConnectionState.Animating -> updateState(state)
            else -> updateState(ConnectionState.Disconnected)
        }
    }

    /**
     * Same effect as assigning connectState, including the listener call.
     */
    fun updateState(newState: ConnectionState) {
        connectState = newState
    }

    /**
     * These overrides map each theme role to a fixed palette colour; LottieButton uses the
     * identical mapping.
     */
    override fun getColorBackground(): Int = getColorLightGray2()

    override fun getColorButtonGradientEnd(): Int = getColorRedSoft()
    override fun getColorButtonGradientStart(): Int = getColorYellowSoft()

    override fun getColorDivider(): Int = getColorMutedWhiteAlt()
    override fun getColorError(): Int = getColorGreyMid()
    override fun getColorErrorContainer(): Int = getColorWhiteBright()

    override fun getColorGradientEnd(): Int = getColorRedAccent()
    override fun getColorGradientStart(): Int = getColorPinkGrey()

    override fun getColorGreyDisabled(): Int = getColorGreyStrong()
    override fun getColorGreyDisabledLight(): Int = getColorGreyLight()

    override fun getColorOnBackground(): Int = getColorBlueGreyAlt()
    override fun getColorOnError(): Int = getColorPaleRose()
    override fun getColorOnErrorContainer(): Int = getColorNavy()

    override fun getColorOnPrimary(): Int = getColorWhiteDefault()
    override fun getColorOnPrimaryContainer(): Int = getColorSlate()

    override fun getColorOnSecondary(): Int = getColorWhiteBase()
    override fun getColorOnSecondaryContainer(): Int = getColorDeepBlue()

    override fun getColorOnSuccess(): Int = getColorWhiteTone()
    override fun getColorOnSuccessContainer(): Int = getColorWhiteEdge()

    override fun getColorOnSurface(): Int = getColorBlueGrey()
    override fun getColorOnSurfaceTransparent(): Int = getColorGrey()
    override fun getColorOnSurfaceVariant(): Int = getColorDarkBlue()

    override fun getColorOnTertiary(): Int = getColorWhite()
    override fun getColorOnTertiaryContainer(): Int = getColorDarkSlate()

    override fun getColorOutline(): Int = getColorMutedWhite()
    override fun getColorOutlineVariant(): Int = getColorOverlayDark()

    override fun getColorPrimary(): Int = getColorLightGrey()
    override fun getColorPrimaryContainer(): Int = getColorPaleYellow()
    override fun getColorPrimaryDark(): Int = getColorPrimaryLighter()
    override fun getColorPrimaryLight(): Int = getColorPrimaryDarker()

    override fun getColorSecondary(): Int = getColorNearBlack()
    override fun getColorSecondaryContainer(): Int = getColorSoftRed()

    override fun getColorSuccess(): Int = getColorAlmostBlack()
    override fun getColorSuccessContainer(): Int = getColorGreyDark()

    override fun getColorSurface(): Int = getColorWhiteAlt()
    override fun getColorSurfaceVariant(): Int = getColorSurfaceVariantTone()

    override fun getColorTertiary(): Int = getColorSteelGrey()
    override fun getColorTertiaryContainer(): Int = getColorPinkWhite()

    override fun getColorTextIntense(): Int = getColorOnSurfaceOpaque()
    override fun getColorTextLight(): Int = getColorOnSurfaceMedium()
    override fun getColorTextVeryLight(): Int = getColorOnSurfaceLow()

    override fun getRipplePrimary(): RippleDrawable = createPrimaryRipple()

    override fun getSelectorPrimary(): ColorStateList = createTintColorStateList()
}
