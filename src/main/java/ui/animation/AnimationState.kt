/*
 * Describes an animation either at rest in forward or reverse playback, or running in a direction.
 */
package ui.animation

import app.theme.view.AnimationDirection

sealed interface AnimationState {
    sealed interface Playback: AnimationState {
        data object Forward: Playback
        data object Reverse: Playback
    }

    data class Animating(
        val animationDirection: AnimationDirection
    ): AnimationState
}
