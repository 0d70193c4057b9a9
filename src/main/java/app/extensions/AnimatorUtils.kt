package app.extensions

import android.animation.Animator
import com.airbnb.lottie.LottieDrawable

/**
 * Takes the listener off before block and puts it back after it, so it never fires twice; a throw
 * from block leaves it off.
 */
inline fun LottieDrawable.withAnimatorListener(animatorListener: Animator.AnimatorListener, block: () -> Unit) {
    removeAnimatorListener(animatorListener)
    block()
    addAnimatorListener(animatorListener)
}
