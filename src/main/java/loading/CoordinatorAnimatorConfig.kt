/*
 * Builds CoordinatorLayout params for a loading view, with the builder's gravity (centred by
 * default) and the padding set as margins.
 */
package loading

import android.view.Gravity
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** The loading view's place in a CoordinatorLayout. */
class CoordinatorAnimatorConfig private constructor(gravity: Int, padding: IntArray) :
    AnimatorConfig(gravity, padding) {

    /**
     * Gravity is set before applyPadding adds margins; a short padding array leaves its missing
     * sides at 0.
     */
    override fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams =
        CoordinatorLayout.LayoutParams(width, height).also { it.gravity = gravity }.applyPadding()

    class Builder {
        private var gravity = Gravity.CENTER
        private var padding = intArrayOf(0, 0, 0, 0)

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setPadding(padding: IntArray) = apply { this.padding = padding }

        fun build() = CoordinatorAnimatorConfig(gravity, padding)
    }
}
