package app.loading

import androidx.annotation.LayoutRes
import loading.LoadingConfig

/**
 * The loading placement (a LoadingConfig) of a screen that shows a skeleton of its content while
 * it loads: the skeleton's item layout and the margins around it. The screen loading animator
 * shows its indicator in the skeleton's place, inside those margins.
 */
object SkeletonConfig {

    class Builder {
        /** The layout whose shape the skeleton shows; 0 until one is given. */
        @LayoutRes
        var maskItem: Int = 0
            private set

        private val config = LoadingConfig.Builder()

        fun maskItem(@LayoutRes layout: Int) = apply { maskItem = layout }

        fun margins(margins: IntArray) = apply { config.margins(margins) }

        fun build(): LoadingConfig = config.build()
    }
}
