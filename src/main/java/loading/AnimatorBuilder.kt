package loading

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

/** The loading view's place in a FrameLayout. */
class AnimatorBuilder private constructor(gravity: Int, padding: IntArray) : AnimatorConfig(gravity, padding) {

    override fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(width, height, gravity).applyPadding()

    class Builder {
        private var gravity = Gravity.CENTER
        private var padding = intArrayOf(0, 0, 0, 0)

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setPadding(padding: IntArray) = apply { this.padding = padding }

        /** The same, under the name the list screens use. */
        fun setMargins(margins: IntArray) = setPadding(margins)

        fun gravity(gravity: Int) = setGravity(gravity)

        /** The gravity, under the name the news list uses. */
        fun setDuration(gravity: Int) = setGravity(gravity)

        /** The gravity, under the name the event lists use (49 = top, centred horizontally). */
        fun setSize(gravity: Int) = setGravity(gravity)

        fun padding(padding: IntArray) = setPadding(padding)

        fun margin(margins: IntArray) = setPadding(margins)

        fun margins(margins: IntArray) = setPadding(margins)

        fun build() = AnimatorBuilder(gravity, padding)
    }
}
