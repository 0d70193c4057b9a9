/*
 * Adds extra space above list rows according to their view type, which is a layout id: 32dp above
 * calendar days, 12dp above card tops, and 8dp above card middles plus 16dp on both sides. Any
 * other row gets no offset.
 */
package app.garbage.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import graphics.utils.dpToPx

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * The dp sizes are turned into pixels once, when the decoration is created.
     */
    private val topSmall = 8.dpToPx()
    private val topMedium = 12.dpToPx()
    private val sideMargin = 16.dpToPx()
    private val topLarge = 24.dpToPx()
    private val topXLarge = 32.dpToPx()

    private fun applyTopMedium(outRect: Rect) {
        outRect.top = topMedium
    }

    private fun applyTopSmallSides(outRect: Rect) {
        outRect.top = topSmall
        outRect.left = sideMargin
        outRect.right = sideMargin
    }

    private fun applyTopXLarge(outRect: Rect) {
        outRect.top = topXLarge
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val viewHolder = parent.getChildViewHolder(view)

        // Hidden rows get no offset, so they leave no gap.
        if (view.visibility == View.GONE) return

        if (viewHolder.itemViewType == R.layout.item_garbage_calendar_day) {
            applyTopXLarge(outRect)
        } else if (viewHolder.itemViewType == R.layout.item_card_top) {
            applyTopMedium(outRect)
        } else if (viewHolder.itemViewType == R.layout.item_card_middle) {
            applyTopSmallSides(outRect)
        }
    }
}
