package app.extensions

/** How the app's button shows itself: usable, or greyed out. */
enum class ButtonState { ENABLED, DISABLED }

object ButtonStates {
    fun fromEnabled(enabled: Boolean): ButtonState = if (enabled) ButtonState.ENABLED else ButtonState.DISABLED
}

fun Boolean.toButtonState(): ButtonState = ButtonStates.fromEnabled(this)
