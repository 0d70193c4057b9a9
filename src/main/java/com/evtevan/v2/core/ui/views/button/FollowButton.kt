/*
 * A follow/unfollow button that keeps a ConnectionState and restyles itself from it. Assigning
 * connectState swaps icon, label and style for Connected or Disconnected, leaves them as they are
 * for Animating, and then reports the new value to stateListener. Clicks go through onButtonClick,
 * which asks connectClickInterceptor to confirm before moving to the opposite state.
 * setFollowedState, setUnfollowedState, updateState and setConnectState all end in that same
 * property assignment. The rest of the class supplies fixed palette colours, a ripple and a tint
 * list for the inherited theme slots.
 */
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

class FollowButton(
    context: Context,
    attrs: AttributeSet
) : Button(
    context,
    attrs
) {

    /**
     * While this is null, clicks in the Connected or Disconnected state change nothing, because
     * the confirm results are compared against true.
     */
    var connectClickInterceptor: ConnectClickInterceptor? = null

    /** [connectState] under the setter name the rows call. */
    @JvmName("applyConnectState")
    fun setConnectState(state: ConnectionState) {
        connectState = state
    }

    /**
     * The initializer does not run the setter, so the Disconnected icon and text are not applied
     * at construction. Until the first assignment, only the style set in init matches this
     * starting value.
     */
    var connectState: ConnectionState = ConnectionState.Disconnected
        set(value) {
            // Stored first, so reads of connectState during the restyle and in the listener see
            // the new value.
            field = value

            when (value) {
                is ConnectionState.Animating -> {} // icon, text and style stay unchanged

                ConnectionState.Connected -> {
                    // The !! makes a missing drawable throw a NullPointerException here instead of
                    // clearing the icon.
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
            // Called on every assignment, including Animating and a repeat of the current value,
            // since there is no equality check. The listener runs only after icon, text and style
            // are applied.
            stateListener?.onStateChanged(value)
        }

    var stateListener: ConnectStateListener? = null

    init {
        style = Style.FILLED_ELEVATED
        setupClickListener()
    }

    private fun setupClickListener() {
        setOnClickListener(::onButtonClick)
    }

    /**
     * For Animating the click builds a fresh Animating with the same direction, so the visuals
     * stay put but stateListener is notified again. For the other two states, the matching confirm
     * must return true before the opposite state is set.
     */
    private fun onButtonClick(view: View) {
        when (connectState) {
            is ConnectionState.Animating -> updateState(ConnectionState.Animating((connectState as ConnectionState.Animating).animationDirection))
            ConnectionState.Connected -> if (connectClickInterceptor?.confirmUnfollow() == true) setUnfollowedState()
            ConnectionState.Disconnected -> if (connectClickInterceptor?.confirmFollow() == true) setFollowedState()
        }
    }

    fun setFollowedState() {
        // Below API 26 (Android O) the animating check is skipped, and the state goes straight to
        // Connected even mid-animation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return updateState(ConnectionState.Connected)
        }
        // From API 26 on, an Animating state is reassigned unchanged, so a follow that arrives
        // mid-animation only re-notifies the listener. Any other state becomes Connected.
        when (val state = connectState) {
            is ConnectionState.Animating -> updateState(state)
            else -> updateState(ConnectionState.Connected)
        }
    }

    fun setUnfollowedState() {
        // Mirror of setFollowedState: below API 26 the state always becomes Disconnected;
        // otherwise Animating is kept and any other state becomes Disconnected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return updateState(ConnectionState.Disconnected)
        }
        when (val state = connectState) {
            is ConnectionState.Animating -> updateState(state)
            else -> updateState(ConnectionState.Disconnected)
        }
    }

    /**
     * Only an assignment; all restyling and the listener callback come from the connectState
     * setter.
     */
    fun updateState(newState: ConnectionState) {
        connectState = newState
    }

    /**
     * Every theme slot below is a getter returning a fixed palette colour, so the value is looked
     * up on each access rather than stored.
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
     * These are getters with no backing field, so a new ripple and a new colour state list are
     * built on each read.
     */
    override val ripplePrimary: RippleDrawable get() = createPrimaryRipple()

    override val selectorPrimary: ColorStateList get() = createTintColorStateList()
}
