/*
 * Draws divider lines and sets header padding for the relation RecyclerView. The constructor reads
 * the theme's divider drawable once and turns fixed dp spacings into pixels. getItemOffsets pads
 * header rows. onDraw walks the attached children and asks shouldDrawDivider whether each one gets
 * a line along its bottom edge. tempRect is scratch space that is overwritten with each child's
 * bounds in turn.
 */
package app.relations.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import graphics.utils.dpToPx
import kotlin.math.roundToInt

/**
 * Item decoration for [RelationListAdapter] items.
 */
class RelationItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable
    private val spacing: Int
    private val sectionSpacing: Int
    private val extraSpacing: Int
    private val tempRect = Rect()

    init {
        // Reads the theme's listDivider, or falls back to a gray ColorDrawable if the theme has
        // none; the TypedArray is recycled as soon as the drawable has been taken.
        context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
            .also { styledAttributes ->
                divider = styledAttributes.getDrawable(0) ?: ColorDrawable(Color.GRAY)
                styledAttributes.recycle()
            }
        spacing = 16.dpToPx()
        sectionSpacing = 24.dpToPx()
        extraSpacing = 32.dpToPx()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val viewHolder = parent.getChildViewHolder(view)
        // Rows marked GONE get no padding at all.
        if (view.visibility == View.GONE) {
            return
        }
        // Only header rows are padded: 24dp above and 16dp below, left and right. Every other row
        // keeps the zero offsets RecyclerView starts with.
        if (R.layout.relation_list_header == viewHolder.itemViewType) {
            applyInsets(outRect)
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        canvas.save()
        val drawableWidth = parent.width
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            if (shouldDrawDivider(i, child, parent)) {
                parent.getDecoratedBoundsWithMargins(child, tempRect)
                // Adding translationY keeps the line attached to a row that is moving in an
                // animation. The line sits just inside the row's bottom edge, one intrinsic height
                // tall.
                val bottom = tempRect.bottom + child.translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight
                // The line is inset 16dp from the left and runs to the parent's full width.
                divider.setBounds(16.dpToPx(), top, drawableWidth, bottom)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun shouldDrawDivider(
        index: Int,
        view: View,
        parent: RecyclerView
    ): Boolean {
        if (view.visibility != View.VISIBLE) {
            return false
        }
        if (R.layout.relation_list_item == parent.getChildViewHolder(view).itemViewType) {
            // An item row gets a divider unless it is the last attached child or the next child is
            // a section header. For example, with children [header, item, item, header, item],
            // only index 1 gets a line.
            return if (index == parent.childCount - 1) {
                false
            } else if (index + 1 < parent.childCount
                && parent.getChildViewHolder(parent.getChildAt(index + 1)).itemViewType ==
                R.layout.relation_list_header
            ) {
                false
            } else {
                true
            }
        }
        return false
    }

    private fun applyInsets(outRect: Rect) {
        outRect.apply {
            top = sectionSpacing
            bottom = spacing
            left = spacing
            right = spacing
        }
    }
}
