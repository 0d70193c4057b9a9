package adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import graphics.utils.dpToPx

/** Spaces a feed's rows apart: a gap below every row but the last. */
class FeedItemDecoration(private val spacing: Int = 8.dpToPx()) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = spacing
        }
    }
}
