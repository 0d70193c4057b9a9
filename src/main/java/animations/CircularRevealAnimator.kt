package animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import java.util.WeakHashMap
import javax.inject.Inject
import kotlin.math.hypot

/**
 * Reveals a view (such as a search bar) in a circle growing from a point, and hides it in a
 * circle shrinking back to that point. A view that is not laid out yet just turns visible or gone.
 */
class CircularRevealAnimator @Inject constructor() {

    private val concealing = WeakHashMap<View, Animator>()

    private fun radius(view: View, centerX: Int, centerY: Int): Float {
        val dx = maxOf(centerX, view.width - centerX).toDouble()
        val dy = maxOf(centerY, view.height - centerY).toDouble()
        return hypot(dx, dy).toFloat()
    }

    fun show(view: View, centerX: Int, centerY: Int) {
        concealing.remove(view)?.cancel()
        if (!view.isAttachedToWindow || view.width == 0) {
            view.visibility = View.VISIBLE
            return
        }
        val reveal = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f, radius(view, centerX, centerY))
        view.visibility = View.VISIBLE
        reveal.start()
    }

    fun hide(view: View, centerX: Int, centerY: Int) {
        if (!view.isAttachedToWindow || view.width == 0) {
            view.visibility = View.INVISIBLE
            return
        }
        val conceal = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, radius(view, centerX, centerY), 0f)
        conceal.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (concealing[view] === animation) {
                    concealing.remove(view)
                    view.visibility = View.INVISIBLE
                }
            }
        })
        concealing[view] = conceal
        conceal.start()
    }
}
