package listeners

import androidx.core.animation.Animator

/**
 * An animator listener whose callbacks default to doing nothing, so a view overrides only the
 * ones it needs.
 */
interface AnimationListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
