package animation

import android.view.View

/** Fades one view in and out; the view is gone once faded out. */
class AlphaAnimator(private val view: View, private val duration: Long = 300L) {

    fun fadeIn() {
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(1f).setDuration(duration).withEndAction(null).start()
    }

    fun fadeOut() {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }.start()
    }

    fun show() = fadeIn()

    fun hide() = fadeOut()
}
