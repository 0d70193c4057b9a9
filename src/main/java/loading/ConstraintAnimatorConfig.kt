/*
 * Builds the ConstraintLayout params for a loading view: constrained at start and end to the
 * parent, its top tied to the parent or to an anchor view, with the padding set as margins.
 */
package loading

import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The loading view's place in a ConstraintLayout: across the parent's width, at its top, or below
 * the view with the id [backgroundRes] when one is given.
 */
class ConstraintAnimatorConfig private constructor(
    padding: IntArray,
    val backgroundRes: Int,
    val elevation: Int
) : AnimatorConfig(Gravity.TOP, padding) {

    /**
     * Constraints are set first, then applyPadding sets the margins, taking any side missing from
     * a short padding array as 0.
     */
    override fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams =
        ConstraintLayout.LayoutParams(width, height).also {
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Zero is the builder's default and means no anchor; any other value is used as a view
            // id.
            if (backgroundRes != 0) {
                it.topToBottom = backgroundRes
            } else {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }.applyPadding()

    class Builder {
        private var padding = intArrayOf(0, 0, 0, 0)
        private var backgroundRes = 0
        private var elevation = 0

        fun setBackgroundRes(backgroundRes: Int) = apply { this.backgroundRes = backgroundRes }

        fun setElevation(elevation: Int) = apply { this.elevation = elevation }

        fun setPadding(padding: IntArray) = apply { this.padding = padding }

        fun build() = ConstraintAnimatorConfig(padding, backgroundRes, elevation)
    }
}
