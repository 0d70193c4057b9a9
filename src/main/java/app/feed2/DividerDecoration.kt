/*
 * Draws a horizontal divider under news cards. The divider drawable is read once from the theme's
 * listDivider attribute. The divider runs from a 72dp left inset to the list's right edge and is
 * drawn beneath the children in onDraw.
 */
package app.feed2

import com.evtevan.cities.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import graphics.utils.dpToPx
import kotlin.math.roundToInt

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val attrs = intArrayOf(android.R.attr.listDivider)
    private val divider: Drawable?
    private val dividerInset = 72.dpToPx()
    private val bounds = Rect()

    init {
        val a = context.obtainStyledAttributes(attrs)
        divider = a.getDrawable(0)
        a.recycle()
    }

    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        // With no themed drawable, nothing is drawn.
        divider ?: return
        canvas.save()
        val left = dividerInset
        val right = parent.width
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (shouldDrawDivider(child, i, parent)) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // translationY is added so the divider follows a child that is moving in an
                // animation.
                val bottom: Int = bounds.bottom + child.translationY.roundToInt()
                // With bottom 300 and an intrinsic height of 2, the divider covers 298 to 300.
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }

    /**
     * The child index counts the laid-out children only, so the last visible child gets no
     * divider.
     */
    private fun shouldDrawDivider(view: View, i: Int, parent: RecyclerView): Boolean {
        return view.visibility == View.VISIBLE
                && i != parent.childCount - 1
                && parent.getChildViewHolder(view).itemViewType == R.layout.item_news_external_card
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        drawDividers(c, parent)
    }

}
