/*
 * Sets per-row spacing for the configuration list from each row's view type, which is its layout
 * id. The spacing values are converted from 8, 16, 24 and 32 dp once, when the decoration is
 * created. Row types not listed get no offsets from here.
 */
package app.garbage.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import graphics.utils.dpToPx

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    private val smallSpacing = dpToPx(8)
    private val mediumSpacing = dpToPx(16)
    private val largeSpacing = dpToPx(24)
    private val xlSpacing = dpToPx(32)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        // Rows that are GONE get nothing from here, so hidden rows take no extra space.
        if (view.visibility == View.GONE) return
        when {
            viewHolder.itemViewType == R.layout.item_configuration_card -> {
                applyCardOffsets(outRect)
            }
            viewHolder.itemViewType == R.layout.item_configuration_section_header -> {
                applyHeaderOffsets(outRect)
            }
            viewHolder.itemViewType == R.layout.item_configuration_section_group -> {
                applyGroupOffsets(parent, view, outRect)
            }
            viewHolder.itemViewType == R.layout.item_configuration_empty -> {
                applyHorizontalOffsets( outRect)
            }
            viewHolder.itemViewType == R.layout.item_configuration_section_toggle -> {
                applyTopOffset(outRect)
            }
            viewHolder.itemViewType == R.layout.item_configuration_notification -> {
                applySideOffsets(outRect)
            }
        }
    }

    private fun applySideOffsets(outRect: Rect) {
        outRect.right = mediumSpacing
        outRect.left = mediumSpacing
    }

    private fun applyTopOffset(outRect: Rect) {
        outRect.top = largeSpacing
    }

    private fun applyCardOffsets(outRect: Rect) {
        outRect.top = largeSpacing
        outRect.right = xlSpacing
        outRect.left = xlSpacing
        outRect.bottom = smallSpacing
    }

    private fun applyHeaderOffsets(outRect: Rect) {
        outRect.top = largeSpacing
        outRect.right = mediumSpacing
        outRect.left = mediumSpacing
    }

    // No top gap for a group that directly follows a card
    private fun applyGroupOffsets(parent: RecyclerView, view: View, outRect: Rect) {
        // The previous position is clamped at 0, so the first row, or a row with no adapter
        // position (-1), is compared against position 0 instead of a negative index. Example: a
        // group at position 5 after a card at 4 gets a top of 0; after any other row it gets 8 dp.
        val previousPosition = maxOf(parent.getChildAdapterPosition(view) - 1, 0)
        val previousSpecialView = parent.adapter?.getItemViewType(previousPosition) == R.layout.item_configuration_card
        outRect.top = if (previousSpecialView) 0 else smallSpacing
        outRect.right = mediumSpacing
        outRect.left = mediumSpacing
    }

    private fun applyHorizontalOffsets(outRect: Rect) {
        outRect.right = mediumSpacing
        outRect.left = mediumSpacing
    }
}
