/*
 * Adds a fixed gap of topSpacing pixels above every item and leaves the other three sides at zero.
 */
package app.decoration2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopSpacingItemDecoration(private val topSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = topSpacing
    }
}
