/*
 * Draws a divider across the bottom of visible RecyclerView rows, using the theme's listDivider
 * drawable stretched from leftInset to the parent width minus rightInset. Adapter positions choose
 * the rows: an excluded position never gets a divider, and a non-empty included list limits
 * dividers to its positions. Drawing happens in onDraw, so the dividers sit beneath the item
 * views.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class ListDividerDecoration(
        private val context: Context,
        private val included: List<Int> = mutableListOf<Int>(),
        private val excluded: List<Int> = mutableListOf<Int>(),
        private val leftInset: Int = 0,
        private val rightInset: Int = 0
) : RecyclerView.ItemDecoration() {

    /** Dividers on every row, indented from the start by marginStartPx. */
    constructor(context: Context, marginStartPx: Int) : this(context, leftInset = marginStartPx)

    private val attrs = intArrayOf(android.R.attr.listDivider)
    /**
     * Resolved once at construction. It is null when the theme defines no listDivider, and then
     * drawDividers draws nothing; recycle returns the TypedArray to its pool.
     */
    private val divider: Drawable? = context.obtainStyledAttributes(attrs).let {
        val divider: Drawable? = it.getDrawable(0)
        it.recycle()
        return@let divider
    }
    /**
     * Scratch rect reused on every draw pass to avoid allocating per child.
     */
    private val bounds = Rect()

    private fun shouldDrawDivider(view: View, parent: RecyclerView): Boolean {
        if (view.visibility != View.VISIBLE)
            return false
        val viewHolder = parent.getChildViewHolder(view)
        val position = viewHolder.adapterPosition
        if (position in excluded) {
            return false
        }
        // An empty included list means every non-excluded row qualifies.
        return if (included.isNotEmpty()) position in included else true
    }

    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        if (divider == null)
            return

        canvas.save()

        val parentWidth = parent.width

        val viewCount = parent.childCount

        for (i in 0 until viewCount) {

            val child = parent.getChildAt(i)

            // The last attached child is skipped by child index, not by adapter position, so the
            // bottom-most laid-out row never gets a divider.
            if (i == viewCount - 1)
                continue

            if (!shouldDrawDivider(child, parent))
                continue

            parent.getDecoratedBoundsWithMargins(child, bounds)

            // Adding translationY keeps the divider on its row while the row animates; the divider
            // fills the bottom of the decorated bounds, e.g. bottom 300 with intrinsic height 2
            // gives top 298.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - divider.intrinsicHeight

            divider.setBounds(
                leftInset,
                top,
                parentWidth - rightInset,
                bottom
            )

            divider.draw(canvas)

        }

        canvas.restore()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        drawDividers(canvas, parent)
    }

}
