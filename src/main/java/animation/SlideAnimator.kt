package animation

import android.animation.ObjectAnimator
import android.view.View

/**
 * Slides a bottom panel up into view and back down below its own height. [play] and [stop]
 * animate; [show] and [reset] jump to the shown or hidden place at once.
 */
class SlideAnimator(private val view: View) {

    /** The running slide; callers set its duration. */
    val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f)

    private val hiddenOffset: Float
        get() = view.height.toFloat().takeIf { it > 0f } ?: view.measuredHeight.toFloat()

    /** Slides the panel in from below. */
    fun play() {
        animator.cancel()
        view.visibility = View.VISIBLE
        animator.setFloatValues(hiddenOffset, 0f)
        animator.start()
    }

    /** Slides the panel back out of view. */
    fun stop() {
        animator.cancel()
        animator.setFloatValues(view.translationY, hiddenOffset)
        animator.start()
    }

    /** Shows the panel in place, without animating. */
    fun show() {
        animator.cancel()
        view.visibility = View.VISIBLE
        view.translationY = 0f
    }

    /** Puts the panel back below its own height, without animating. */
    fun reset() {
        animator.cancel()
        view.translationY = hiddenOffset
    }
}
