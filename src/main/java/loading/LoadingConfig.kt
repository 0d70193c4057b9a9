package loading

import android.view.View

import android.view.Gravity

/**
 * Where the loading indicator sits in its container: the gravity and the margins (left, top,
 * right, bottom, in pixels). In a ConstraintLayout it may instead sit between a title view above
 * and a footer view below (View.NO_ID where there is none).
 */
class LoadingConfig private constructor(
    val gravity: Int,
    val margins: IntArray,
    val titleId: Int = View.NO_ID,
    val footerId: Int = View.NO_ID,
    /** How dark the indicator's own background is, from 0 (none) to 1 (black). */
    val backgroundAlpha: Float = 0f,
) {

    class Builder {
        private var gravity = Gravity.CENTER
        private var margins = intArrayOf(0, 0, 0, 0)
        private var titleId = View.NO_ID
        private var footerId = View.NO_ID
        private var backgroundAlpha = 0f

        fun gravity(gravity: Int) = apply { this.gravity = gravity }

        fun margins(margins: IntArray) = apply { this.margins = margins }

        fun setGravity(gravity: Int) = gravity(gravity)

        fun setMargins(margins: IntArray) = margins(margins)

        fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = margins(intArrayOf(left, top, right, bottom))

        fun padding(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

        fun setTitleId(titleId: Int) = apply { this.titleId = titleId }

        /** Places the indicator below the anchor view, as below a title. */
        fun setAnchorId(anchorId: Int) = setTitleId(anchorId)

        fun setAnchorViewId(anchorViewId: Int) = setAnchorId(anchorViewId)

        fun setFooterId(footerId: Int) = apply { this.footerId = footerId }

        fun backgroundAlpha(alpha: Float) = apply { backgroundAlpha = alpha }

        /** The gravity, under the name the liked posts list uses (49 = top, centred horizontally). */
        fun setDuration(gravity: Int) = gravity(gravity)

        fun setMargin(margins: IntArray) = margins(margins)

        fun build() = LoadingConfig(gravity, margins, titleId, footerId, backgroundAlpha)
    }
}
