package app.listeners3

import android.animation.Animator

/**
 * An animator listener whose callbacks all default to doing nothing, so a button's listener
 * overrides only the ones it needs (with or without the isReverse flag).
 */
interface ConnectAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
