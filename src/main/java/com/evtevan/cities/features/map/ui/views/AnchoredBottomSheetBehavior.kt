package com.evtevan.cities.features.map.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet that can also rest anchored halfway up: state STATE_ANCHORED (7) shows it half
 * expanded and is reported back as 7 while it stays there.
 */
class AnchoredBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    /** A callback of this sheet; the anchored state arrives as STATE_HALF_EXPANDED. */
    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    private var anchored = false

    override fun setState(state: Int) {
        anchored = state == STATE_ANCHORED
        super.setState(if (anchored) STATE_HALF_EXPANDED else state)
    }

    override fun getState(): Int {
        val state = super.getState()
        return if (anchored && state == STATE_HALF_EXPANDED) STATE_ANCHORED else state
    }

    companion object {
        const val STATE_ANCHORED = 7

        /** The behavior of a view in a CoordinatorLayout, which its layout must declare. */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): AnchoredBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? AnchoredBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with AnchoredBottomSheetBehavior")
        }
    }
}
