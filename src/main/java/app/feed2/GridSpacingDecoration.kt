/*
 * Adds grid gutters to RecyclerView items. Each item gets the full spacing below it and a
 * left/right pair looked up by span index in a small table, which is rebuilt only when the grid's
 * span count changes. For two to four columns, the outer edges of the first and last columns get
 * no side offset and inner edges get half the spacing each, so two neighbours together leave one
 * gap.
 */
package app.feed2

import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    private var lastSpanCount = 0
    /**
     * Truncates: spacing 9 gives 4, so two neighbours leave 8 pixels between them, not 9.
     */
    private val halfSpacing: Int = (spacing / 2f).toInt()
    /**
     * Maps keys 0 to 3 to a left/right offset pair.
     */
    private val offsets = SparseArray<Pair<Int, Int>>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Layout managers other than GridLayoutManager leave outRect untouched.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount

        // lastSpanCount starts at 0, so the first grid with a nonzero span count builds the table.
        if (spanCount != lastSpanCount) {
            lastSpanCount = spanCount
            computeOffsets(spanCount)
        }

        // Span indices above 3 share entry 3: in a five-column grid, columns 3 and 4 both get half
        // spacing on the left and none on the right.
        val index: Int = ((view.layoutParams as GridLayoutManager.LayoutParams).spanIndex).coerceAtMost(3)
        outRect.bottom = spacing
        outRect.left = offsets[index]!!.first
        outRect.right = offsets[index]!!.second
    }

    private fun computeOffsets(spanCount: Int) {

        // Every branch writes all four keys, so after a rebuild any coerced index finds an entry.
        when (spanCount) {
            0 -> {
                offsets.put(0, 0 to 0)
                offsets.put(1, 0 to 0)
                offsets.put(2, 0 to 0)
                offsets.put(3, 0 to 0)
            }
            1 -> {
                offsets.put(0, 0 to 0)
                offsets.put(1, 0 to 0)
                offsets.put(2, 0 to 0)
                offsets.put(3, 0 to 0)
            }
            2 -> {
                offsets.put(0, 0 to halfSpacing)
                offsets.put(1, halfSpacing to 0)
                offsets.put(2, 0 to 0)
                offsets.put(3, 0 to 0)
            }
            3 -> {
                offsets.put(0, 0 to halfSpacing)
                offsets.put(1, halfSpacing to halfSpacing)
                offsets.put(2, halfSpacing to 0)
                offsets.put(3, 0 to 0)
            }
            else -> {
                offsets.put(0, 0 to halfSpacing)
                offsets.put(1, halfSpacing to halfSpacing)
                offsets.put(2, halfSpacing to halfSpacing)
                offsets.put(3, halfSpacing to 0)
            }
        }
    }
}
