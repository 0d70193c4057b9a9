package app.extensions

import android.animation.Animator
import com.airbnb.lottie.n_2

/**
 * Passes the listener to t0 before block and to p after it; a throw from block skips the p call.
 */
inline fun n_2.withAnimatorListener(animatorListener: Animator.AnimatorListener, block: () -> Unit) {
    t0(animatorListener)
    block()
    p(animatorListener)
}
