package feedlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import graphics.utils.dpToPx

/** Keeps 8dp between the cards of a feed; the first card also gets it above. */
class FeedItemDecoration : RecyclerView.ItemDecoration() {

    private val spacing = 8.dpToPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view.visibility == View.GONE) return
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = spacing
        outRect.bottom = spacing
    }
}
