/*
 * Reveals a view by making it visible and opaque, then rotating it from -90 to 0 degrees while
 * scaling it from 0 to 1 on both axes in one AnimatorSet. The overshoot interpolation carries the
 * view briefly past its final pose before it settles. A per-instance flag drops reveal calls made
 * while an earlier reveal is still running.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

class OvershootReveal {
    companion object

    /**
     * Cleared only in onAnimationEnd, which Android also calls after a cancel. The flag belongs to
     * this instance rather than to a view, so while one reveal runs, a call for any view does
     * nothing.
     */
    private var animating = false

    private var duration: Long = 500

    fun reveal(view: View) {
        if (!animating) {
            animating = true

            // Make the view visible
            view.visibility = View.VISIBLE
            view.alpha = 1f

            // Create the animator set for scaling and rotating
            val set = AnimatorSet()
            set.duration = duration
            set.interpolator = OvershootInterpolator()
            set.playTogether(
                ObjectAnimator.ofFloat(view, View.ROTATION, -90f, 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f)
            )

            // Set a listener to reset the animating flag after the animation ends
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animating = false
                }
            })

            set.start()
        }
    }
}
