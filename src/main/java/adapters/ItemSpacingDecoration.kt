/*
 * Gives each row spacing chosen by its view type: side insets only, a large top gap with sides,
 * sides plus a small top gap on the first row, a small top gap, or a large top gap. Views that are
 * gone, and view types that match no case, keep the zero rect RecyclerView passes in, so they take
 * no extra space.
 */
package adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import graphics.utils.dpToPx

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    // Item view types are layout resource ids.
    private val edgeLayouts = listOf(R.layout.icon_text_row, 2131493116, 2131493310)
    private val sectionLayouts = listOf(
        2131493152, 2131493153, R.layout.item_feed_section,
        2131493213, 2131493225, 2131493234,
        2131493235, 2131493236, 2131493237,
        2131493238, 2131493239, 2131493240,
        2131493241, 2131493242, 2131493244, 2131493245, 2131493246,
    )

    private val smallSpacing = 16.dpToPx()
    private val largeSpacing = 24.dpToPx()

    private fun applyTopSmall(outRect: Rect, parent: RecyclerView) {
        outRect.top = smallSpacing
    }

    private fun applySidesSmall(outRect: Rect) {
        outRect.left = smallSpacing
        outRect.right = smallSpacing
    }

    private fun applyTopLarge(outRect: Rect, parent: RecyclerView) {
        outRect.top = largeSpacing
    }

    private fun applyTopLargeSides(outRect: Rect) {
        outRect.top = largeSpacing
        outRect.left = smallSpacing
        outRect.right = smallSpacing
    }

    /**
     * position is the adapter position, so only the list's first row gets the top gap. A row at
     * -1, such as one being removed, gets sides only.
     */
    private fun applyEdge(outRect: Rect, position: Int) {
        if (position == 0) outRect.top = smallSpacing
        outRect.left = smallSpacing
        outRect.right = smallSpacing
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val holder = parent.getChildViewHolder(view)
        val position = parent.getChildAdapterPosition(view)

        // Returning here leaves every offset at zero, so a hidden row adds no gap.
        if (view.visibility == View.GONE) return

        // The first matching case wins, so a type listed in both lists gets the edge spacing.
        when {
            holder.itemViewType == R.layout.item_place_details -> applySidesSmall(outRect)
            holder.itemViewType == 2131493295 -> applyTopLargeSides(outRect)
            edgeLayouts.contains(holder.itemViewType) -> applyEdge(outRect, position)
            holder.itemViewType == 2131493167 -> applyTopSmall(outRect, parent)
            sectionLayouts.contains(holder.itemViewType) -> applyTopLarge(outRect, parent)
        }
    }
}
