/*
 * Button that switches between a disconnected and a connected look with no animation step.
 * Assigning connectState swaps the icon, label and style, then notifies stateListener. A click
 * reads the current state and asks connectClickInterceptor whether to go on. On true it calls
 * showConnectedState or showDisconnectedState, which route through applyConnectState back into the
 * connectState setter. An Animating state changes nothing visual and is only re-applied, so
 * listeners still hear about it, while the overrides at the end map each theme color slot to a
 * fixed palette value.
 */
package com.evtevan.v2.core.ui.views.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.connect.ConnectionState
import connection.ConnectClickInterceptor
import connection.ConnectStateListener
import app.theme.view.*

class NoAnimationConnectButton(
    context: Context,
    attrs: AttributeSet?
) : Button(context, attrs) {

    // The assignment in init runs while this is still null, so a listener first hears of a change
    // made after construction.
    var stateListener: ConnectStateListener? = null
    // Consulted only on clicks in the Connected or Disconnected state; a null interceptor or a
    // false return leaves the state as it is.
    var connectClickInterceptor: ConnectClickInterceptor? = null

    // There is no equality check, so assigning the current value again still reloads the icon and
    // text and calls the listener once more.
    var connectState: ConnectionState = ConnectionState.Disconnected
        set(value) {
            field = value
            when (value) {
                ConnectionState.Disconnected -> {
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_power_ciities)!!
                    text = context.getString(R.string.connect_disconnect_connect)
                    this.style = ButtonStyle.FILLED_ELEVATED
                }

                ConnectionState.Connected -> {
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_power_ciities_on)!!
                    text = context.getString(R.string.connect_actions_disconnect)
                    this.style = ButtonStyle.SURFACE_ELEVATED
                }

                is ConnectionState.Animating -> {
                }
            }
            // Called after the visuals are set, so a listener that reads the button already sees
            // the new icon, text and style.
            stateListener?.onConnectStateChanged(value)
        }

    // The property default does not run the setter, so the explicit assignment below is what loads
    // the first icon and label; it also sets the style again to the same value.
    init {
        style = ButtonStyle.FILLED_ELEVATED
        initClickListener()
        connectState = ConnectionState.Disconnected
    }

    private fun initClickListener() {
        // A click toggles through the interceptor: from Connected, a true onConnectedClick leads
        // to showConnectedState, which applies Disconnected; from Disconnected, a true
        // onDisconnectedClick leads to showDisconnectedState, which applies Connected.
        setOnClickListener { view ->
            when (val currentState = connectState) {
                is ConnectionState.Animating -> {
                    // Builds a new Animating with the same direction; the setter's Animating
                    // branch is empty, so the only effect is another listener call.
                    applyConnectState(ConnectionState.Animating(currentState.animationDirection))
                }

                ConnectionState.Connected -> {
                    if (connectClickInterceptor?.onConnectedClick() == true) {
                        showConnectedState()
                    }
                }

                ConnectionState.Disconnected -> {
                    if (connectClickInterceptor?.onDisconnectedClick() == true) {
                        showDisconnectedState()
                    }
                }
            }
        }
    }

    // Moves the button to Connected, unless it is Animating on API 26 or above, in which case the
    // current Animating value is re-applied unchanged.
    fun showDisconnectedState() {
        // Below API 26 switch straight to the target state
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            applyConnectState(ConnectionState.Connected)
            return
        }

        when (val state = connectState) {
            is ConnectionState.Animating -> {
                // Re-applying the same instance notifies the listener without touching the icon,
                // text or style.
                applyConnectState(state)
            }

            else -> applyConnectState(ConnectionState.Connected)
        }
    }

    // Mirrors showDisconnectedState but targets Disconnected: an Animating state on API 26 or
    // above is kept, and every other case ends in Disconnected.
    fun showConnectedState() {
        // Below API 26 switch straight to the target state
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            applyConnectState(ConnectionState.Disconnected)
            return
        }

        when (val state = connectState) {
            is ConnectionState.Animating -> {
                applyConnectState(state)
            }

            else -> applyConnectState(ConnectionState.Disconnected)
        }
    }

    // Only assigns, so every visible effect and the listener call come from the connectState
    // setter.
    fun applyConnectState(state: ConnectionState) {
        connectState = state
    }

    // Both getters call their create functions on every read, so each access builds a new object
    // rather than returning a cached one.
    override val selectorPrimary: ColorStateList
        get() = this.createTintColorStateList()
    override val ripplePrimary: RippleDrawable
        get() = this.createPrimaryRipple()
    // The color slots below map theme roles to the same palette values that TextButton uses.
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
}
