/*
 * Sets staggered-grid item offsets: in vertical orientation each item gets spacing below it plus
 * left and right margins chosen by its column. Outer edges get two half-spacings, and inner edges
 * get one half-spacing on each side, so gaps come out even. Subclasses call applyItemOffsets with
 * the grid's layout manager. Per-column pairs are cached and rebuilt only when the span count
 * changes.
 */
package app.decoration

import android.graphics.Rect
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.roundToInt

abstract class StaggeredSpacingDecoration(
        private val spacing: Int,
        private val included: List<Int> = emptyList(),
        private val excluded: List<Int> = emptyList()
) : RecyclerView.ItemDecoration() {

    private var spacePairs: List<Pair<Int, Int>>? = null

    private fun buildSpacePairs(spanCount: Int) {
        // Example with spacing 10 and three spans: half is 5, giving columns (10,5), (5,5),
        // (5,10). An odd spacing such as 5 rounds 2.5 up to 3, so gaps become 6.
        val halfSpacing = (spacing.toFloat() / 2).roundToInt()
        val pairs = ArrayList<Pair<Int, Int>>()

        for (column in 0 until spanCount) {
            // With a single span, column 0 is both first and last and gets double half-spacing on
            // both sides.
            val first = if (column == 0) halfSpacing + halfSpacing else halfSpacing
            val second = if (column == spanCount - 1) halfSpacing + halfSpacing else halfSpacing
            pairs.add(column, Pair(first, second))
        }

        spacePairs = pairs
    }

    protected fun applyItemOffsets(
            outRect: Rect,
            parent: RecyclerView,
            layoutManager: StaggeredGridLayoutManager,
            view: View
    ) {
        val viewHolder = parent.getChildViewHolder(view)
        if (viewHolder.adapterPosition in excluded) {
            return
        }
        if (included.isNotEmpty() && viewHolder.adapterPosition !in included) {
            return
        }
        if (view.visibility == View.GONE) {
            return
        }
        // Returns only when the RecyclerView has no layout manager; offsets still come from the
        // layoutManager argument.
        parent.layoutManager ?: return
        val spanCount = layoutManager.spanCount
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val spanIndex: Int = lp.spanIndex
        // Pairs are built from the current span count and rebuilt when it changes.
        if (spacePairs?.size != spanCount) buildSpacePairs(spanCount)
        // Only vertical orientation sets offsets; in horizontal orientation outRect is left
        // unchanged.
        when (layoutManager.orientation) {
            StaggeredGridLayoutManager.VERTICAL -> {
                outRect.bottom = spacing 	//Spacing on bottom
                outRect.left = spacePairs!![spanIndex].first
                outRect.right = spacePairs!![spanIndex].second
            }
        }
    }
}
