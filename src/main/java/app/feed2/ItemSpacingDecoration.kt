/*
 * Gives text rows a 16dp side margin and a 24dp top margin, picking by the holder's view type, and
 * leaves error rows and other types without offsets.
 */
package app.feed2

import com.evtevan.cities.R

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import graphics.utils.dpToPx

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    /**
     * Converted to pixels once, when the decoration is built.
     */
    private val horizontalMargin = 16.dpToPx()
    private val verticalMargin = 24.dpToPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        // Gone views get no offsets, so hidden rows take no space.
        if (view.visibility == View.GONE) return

        when (holder.itemViewType) {
            R.layout.recycler_text -> applyItemSpacing(outRect)
            R.layout.recycler_error -> applyNoSpacing(outRect)
        }
    }

    private fun applyItemSpacing(rect: Rect) {
        rect.left = horizontalMargin
        rect.right = horizontalMargin
        rect.top = verticalMargin
    }

    private fun applyNoSpacing(rect: Rect) {
        // Do nothing.
    }
}
