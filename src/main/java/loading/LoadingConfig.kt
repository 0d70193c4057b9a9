package loading

import android.view.Gravity

/**
 * Where the loading indicator sits in its container: the gravity and the margins (left, top,
 * right, bottom, in pixels).
 */
class LoadingConfig private constructor(val gravity: Int, val margins: IntArray) {

    class Builder {
        private var gravity = Gravity.CENTER
        private var margins = intArrayOf(0, 0, 0, 0)

        fun gravity(gravity: Int) = apply { this.gravity = gravity }

        fun margins(margins: IntArray) = apply { this.margins = margins }

        fun build() = LoadingConfig(gravity, margins)
    }
}
