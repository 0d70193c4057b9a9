/*
 * Adds spacing around list items by view type. Section headers get a larger top gap plus equal
 * left and right insets. Every other visible item gets only the smaller top gap.
 */
package app.vhu.list

import com.evtevan.cities.R
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import graphics.utils.dpToPx

class VhuItemSpacing : RecyclerView.ItemDecoration() {

    /**
     * Both spacings are converted from dp once, when the decoration is created, not on each layout
     * pass.
     */
    private val smallSpacing = dpToPx(16)
    private val largeSpacing = dpToPx(24)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val viewHolder = parent.getChildViewHolder(view)
        // Gone views return before any offset is set, so they add no gap of their own.
        if (view.visibility == View.GONE) {
            return
        }
        when (viewHolder.itemViewType) {
            R.layout.vhu_state_item -> applyCompactTop(outRect)

            R.layout.section_header -> applyHeaderSpacing(outRect)

            else -> applyDefaultTop(outRect)
        }
    }

    // Apply spacing for header views
    private fun applyHeaderSpacing(outRect: Rect) {
        outRect.top = largeSpacing

        outRect.right = smallSpacing
        outRect.left = smallSpacing
    }

    // Apply spacing for state items
    private fun applyCompactTop(outRect: Rect) {
        outRect.top = smallSpacing
    }

    // Apply spacing for all other views
    private fun applyDefaultTop(outRect: Rect) {
        outRect.top = smallSpacing
    }
}
