/*
 * Inflates a divider layout once and reuses that single view for every gap. getItemOffsets
 * reserves the divider's measured height below each item except the last, and onDraw draws the
 * same view at each child's bottom edge. Both paths measure the view again against the list's
 * current inner width, so the divider follows size changes.
 */
package decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** Builds a list decoration that draws the given layout as the divider below every item but the last. */
class DividerDecorationBuilder(private val context: Context) {

    fun build(@LayoutRes layoutRes: Int): RecyclerView.ItemDecoration =
        LayoutDivider(LayoutInflater.from(context).inflate(layoutRes, null, false))

    private class LayoutDivider(private val divider: View) : RecyclerView.ItemDecoration() {

        private fun measure(parent: RecyclerView): Int {
            // The width between the paddings is clamped to zero, so a list that is not laid out
            // yet (width 0) still gives a valid spec.
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            divider.measure(
                View.MeasureSpec.makeMeasureSpec(width.coerceAtLeast(0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The view is laid out at the origin; onDraw supplies its position by translating the
            // canvas.
            divider.layout(0, 0, divider.measuredWidth, divider.measuredHeight)
            return divider.measuredHeight
        }

        private fun isLast(view: View, parent: RecyclerView): Boolean =
            parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, 0, 0, if (isLast(view, parent)) 0 else measure(parent))
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            measure(parent)
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (isLast(child, parent)) continue
                c.save()
                c.translate(parent.paddingLeft.toFloat(), child.bottom.toFloat())
                divider.draw(c)
                c.restore()
            }
        }
    }
}
