/*
 * Models a connection view as disconnected, connected, or animating in a given direction.
 */
package com.evtevan.v2.core.ui.views.connect

import app.theme.view.AnimationDirection

sealed interface ConnectionState {
    data object Disconnected : ConnectionState
    data object Connected : ConnectionState
    data class Animating(
        val animationDirection: AnimationDirection
    ) : ConnectionState
}
