package loading

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Where a loading view sits in its container: the gravity and the padding (left, top, right,
 * bottom, in pixels) kept as margins around it. Each container class has its own config, whose
 * layout params the container takes.
 */
abstract class AnimatorConfig(val gravity: Int, val padding: IntArray) {

    /** Layout params of the container's class for a loading view of the given size. */
    abstract fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams

    protected fun ViewGroup.MarginLayoutParams.applyPadding() = apply {
        setMargins(padding.getOrElse(0) { 0 }, padding.getOrElse(1) { 0 }, padding.getOrElse(2) { 0 }, padding.getOrElse(3) { 0 })
    }

    companion object {
        /** A builder of the FrameLayout config, in the call form the list screens use. */
        @Suppress("FunctionName")
        fun AnimatorBuilder() = loading.AnimatorBuilder.Builder()

        /** The default config for the container's class, or null for a container that has none. */
        @JvmStatic
        fun fromViewGroup(layout: ViewGroup): AnimatorConfig? = when (layout) {
            is ConstraintLayout -> ConstraintAnimatorConfig.Builder().build()
            is CoordinatorLayout -> CoordinatorAnimatorConfig.Builder().build()
            is FrameLayout -> AnimatorBuilder.Builder().build()
            else -> null
        }
    }
}
