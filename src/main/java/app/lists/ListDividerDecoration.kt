/*
 * Insets empty and text rows by 16dp at top and sides, and draws the theme's list divider under
 * most visible rows. Dividers run from a fixed 104dp start to the list's full width. Nothing is
 * drawn when the theme has no listDivider drawable.
 */
package app.lists

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import graphics.utils.dpToPx
import kotlin.math.roundToInt

internal class ListDividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val inset = dpToPx(16)
    private val dividerStart = dpToPx(104)
    private val dividerAttrs = intArrayOf(android.R.attr.listDivider)
    private val divider: Drawable?
    private val bounds = Rect()

    init {
        val a = context.obtainStyledAttributes(dividerAttrs)
        divider = a.getDrawable(0)
        a.recycle()
    }

    private fun applyInset(outRect: Rect, parent: RecyclerView) {
        outRect.top = inset
        outRect.left = inset
        outRect.right = inset
    }

    private fun drawDividers(c: Canvas, parent: RecyclerView) {
        val dr: Drawable = divider ?: return
        c.save()
        val width = parent.width
        val childCount = parent.childCount
        for (i in 0..childCount - 1) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)
            // False only for the last child, which never gets a divider.
            val nextLast = i != childCount - 1
            if (!nextLast) {
                continue
            }
            // Text and empty rows get no divider below them, the same rows that receive insets
            // instead.
            if (child.visibility == View.VISIBLE && (holder.itemViewType != R.layout.holder_text_item && holder.itemViewType != R.layout.holder_empty)) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // The line's bottom matches the row's decorated bottom plus any vertical
                // translation, and it is as tall as the drawable's intrinsic height.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - dr.intrinsicHeight
                dr.setBounds(dividerStart, top, width, bottom)
                dr.draw(c)
            }
        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        // Gone rows keep their incoming offsets; bottom is never set here, so every row keeps its
        // incoming bottom offset.
        if (view.visibility == View.GONE) {
            return
        }
        when (holder.itemViewType) {
            R.layout.holder_empty, R.layout.holder_text_item -> applyInset(outRect, parent)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        drawDividers(c, parent)
    }
}
