/*
 * Adds padding around RecyclerView items according to their view type, and paints the theme's list
 * divider under rows. The divider drawable is read once in init from android.R.attr.listDivider.
 * getItemOffsets sets each item's insets. onDraw draws the dividers after the default drawing, so
 * they sit beneath the item views. The shared bounds Rect is reused for every child on each draw
 * pass.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import graphics.utils.dpToPx
import kotlin.math.roundToInt

class ListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * This array holds a single attribute, so init reads the drawable at index 0.
     */
    private val attrs = intArrayOf(android.R.attr.listDivider)

    /**
     * The divider's left x for most rows. Profile list rows use the smaller offset below.
     */
    private val dividerStartOffset = 80.dpToPx()
    private val dividerStartOffsetSmall = 32.dpToPx()
    private val bounds = Rect()
    private val divider: Drawable?

    private val sidePadding: Int
    private val topPadding: Int

    init {
        // The TypedArray is recycled right after reading. divider stays null when the theme gives
        // no list divider, and then drawDividers draws nothing.
        val array = context.obtainStyledAttributes(attrs)
        divider = array.getDrawable(0)
        array.recycle()
        sidePadding = 16.dpToPx()
        topPadding = 24.dpToPx()
    }

    private fun applySideInsets(outRect: Rect) {
        outRect.right = sidePadding
        outRect.left = sidePadding
    }

    private fun applyTopInset(outRect: Rect) {
        outRect.top = topPadding
    }

    private fun applyItemInsets(outRect: Rect, position: Int) {
        // The first profile row gets no top gap. For example, position 0 gets only the 16dp sides,
        // while position 3 also gets a 24dp top. A NO_POSITION value of -1 also gets the top
        // inset.
        if (position != 0) {
            applyTopInset(outRect)
        }
        applySideInsets(outRect)
    }

    private fun applySideInsetsOnly(outRect: Rect) {
        outRect.right = sidePadding
        outRect.left = sidePadding
    }

    // Draws a divider below every visible child except the last one and full-width entries.
    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        val divider = divider ?: return
        canvas.save()
        val right = parent.width - sidePadding
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(view)
            // Skips the last attached child, which is the last row on screen and not necessarily
            // the adapter's last item.
            if (i != childCount - 1 && view.visibility == View.VISIBLE
                && holder.itemViewType != R.layout.item_entry_full_width) {
                parent.getDecoratedBoundsWithMargins(view, bounds)
                val startOffset = if (holder.itemViewType ==
                    R.layout.profile_list_item) dividerStartOffsetSmall else dividerStartOffset
                // Adding translationY keeps the divider with the row while it animates.
                val bottom = bounds.bottom + view.translationY.roundToInt()
                // The divider fills the bottom intrinsicHeight pixels of the decorated bounds. For
                // example, with bottom 500 and a height of 2 it spans 498 to 500.
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(startOffset, top, right, bottom)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Views that are GONE keep outRect unchanged, so they take no extra space.
        if (view.visibility == View.GONE) return

        when (holder.itemViewType) {
            R.layout.profile_list_item -> applyItemInsets(outRect, adapterPosition)
            R.layout.item_entry_full_width -> applySideInsetsOnly(outRect)
            // Range info rows get only the top inset and no side padding.
            R.layout.grid_range_info -> applyTopInset(outRect)
            else -> applySideInsets(outRect)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        drawDividers(c, parent)
    }

}
