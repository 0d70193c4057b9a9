package cityfeed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import graphics.utils.dpToPx

/** Spacing of the city feed: a gap below every row except the last. */
class CityFeedItemDecoration(private val spacing: Int = dpToPx(8)) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = spacing
    }
}
