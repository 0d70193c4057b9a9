/*
 * Adds spacing around RecyclerView rows by their view type and draws a theme divider between
 * certain neighbouring rows. getItemOffsets sets insets per row. onDraw walks the visible children
 * in pairs and asks shouldDrawDivider whether the current and next child call for a line. The
 * bounds rect is reused across draws.
 */
package app.lists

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

class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable
    private val bounds = Rect()

    /**
     * The divider comes from the theme's listDivider attribute, with plain gray as fallback when
     * the theme supplies none; the typed array is recycled once read.
     */
    init {
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val list = a.getDrawable(0) ?: ColorDrawable(Color.GRAY)
        divider = list
        a.recycle()
    }

    /**
     * A divider goes only under a visible child that has a following child: below a disclosure row
     * or a category visibility row, and only when the next row is a disclosure row. Every other
     * pairing gets none.
     */
    private fun shouldDrawDivider(child: View, nextChild: View?, parent: RecyclerView): Boolean {
        return if (child.visibility != View.VISIBLE || nextChild == null) {
            false
        } else {
            val holder = parent.getChildViewHolder(child)
            val nextHolder = parent.getChildViewHolder(nextChild)
            when (holder.itemViewType) {
                R.layout.holder_disclosure -> {
                    nextHolder.itemViewType == R.layout.holder_disclosure
                }
                R.layout.holder_category_visibility -> {
                    nextHolder.itemViewType == R.layout.holder_disclosure
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        // Adapter position of the row above, floored at 0; position 5 checks 4, and position 0
        // checks itself.
        val index = (parent.getChildAdapterPosition(view) - 1).coerceAtLeast(0)
        // Gone rows keep whatever offsets outRect already holds.
        if (view.visibility == View.GONE) {
            return
        }
        // Types not listed here keep their incoming offsets.
        when (holder.itemViewType) {
            R.layout.holder_details -> {
                outRect.top = dpToPx(16)
                outRect.left = dpToPx(16)
                outRect.right = dpToPx(16)
            }
            R.layout.holder_category_visibility -> {
                val dp16 = dpToPx(16)
                outRect.left = dp16
                outRect.right = dp16
                val adapter = parent.adapter
                // No top gap directly below the previous item's text header.
                if (adapter!= null && adapter.getItemViewType(index) == R.layout.holder_text_item) {
                    outRect.top = 0
                } else  {
                    outRect.top = dpToPx(16)
                }
            }
            R.layout.holder_text_item -> {
                outRect.top = dpToPx(24)
                outRect.left = dpToPx(32)
                outRect.right = dpToPx(32)
                outRect.bottom = dpToPx(8)
            }
            R.layout.holder_header -> {
                outRect.top = dpToPx(16)
                outRect.left = dpToPx(16)
                outRect.right = dpToPx(16)
            }
            R.layout.holder_disclosure -> {
                outRect.left = dpToPx(16)
                outRect.right = dpToPx(16)
            }
            R.layout.connection_item -> {
                outRect.left = dpToPx(16)
                outRect.right = dpToPx(16)
            }
            R.layout.holder_bundle_add -> {
                outRect.left = dpToPx(16)
                outRect.right = dpToPx(16)
            }
            R.layout.holder_resource_cover -> {
                outRect.left = dpToPx(16)
                outRect.right = dpToPx(16)
            }
            else -> Unit
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val childCount = parent.childCount
        var i = 0
        // Child i+1 is null for the last child, since ViewGroup.getChildAt returns null past the
        // end, so shouldDrawDivider skips it.
        while (i < childCount) {
            val child = parent.getChildAt(i)
            val nextChild = parent.getChildAt(i + 1)
            if (shouldDrawDivider(child, nextChild, parent)) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // The divider sits flush with the row's decorated bottom edge, following any
                // vertical translation such as during an item animation.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight
                val insetT = if (parent.getChildViewHolder(child).itemViewType == R.layout.holder_disclosure) {
                    dpToPx(70)
                } else {
                    dpToPx(16)
                }
                divider.setBounds(child.x.toInt() + insetT, top, child.right, bottom)
                divider.draw(canvas)
            }
            i++
        }
        canvas.restore()
    }
}
