/*
 * Draws a divider under some rows of a RecyclerView and gives other rows padding offsets, choosing
 * by each row's view type. The constructor reads the theme's list divider and fills four lists of
 * view-type values once. getItemOffsets then uses the first list that holds a row's type, while
 * onDraw draws only for types in cityIds or mainIds. The offsets and the divider's left inset both
 * use the same 16dp.
 */
package app.items2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import graphics.utils.dpToPx
import kotlin.math.roundToInt

class ItemDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable
    private val mainIds: List<Int>
    private val cityIds: List<Int>
    private val pageIds: List<Int>
    private val categoryIds: List<Int>
    private val bounds = Rect()
    private val padding: Int
    /**
     * INVISIBLE and GONE rows get no divider, though getItemOffsets still pads INVISIBLE ones.
     */
    private fun needsDivider(view: View, parent: RecyclerView) : Boolean {
        if (view.visibility != View.VISIBLE) return false
        val holder = parent.getChildViewHolder(view)
        val viewType = holder.itemViewType
        return cityIds.contains(viewType) || mainIds.contains(viewType)
    }

    init {
        // The TypedArray is read at index 0 and recycled before the lists are built, and the gray
        // fallback keeps divider non-null.
        val attrs = context.obtainStyledAttributes(
            intArrayOf(android.R.attr.listDivider))
        val drawable = attrs.getDrawable(0)
        divider = drawable ?: ColorDrawable(Color.GRAY)
        attrs.recycle()
        mainIds = listOf(
            2131493258,
            2131493259,
            2131493260,
            2131493261,
            2131493262,
            2131493263,
            2131493264,
            2131493265,
            2131493267
        )
        cityIds = listOf(
            2131493248,
            2131493249,
            R.layout.autocomplete_contact_0182,
            2131493251,
            R.layout.autocomplete_event_0184,
            2131493253,
            R.layout.autocomplete_file_0186,
            2131493255,
            2131493247,
            2131493293
        )
        pageIds = listOf(
            2131493280,
            2131493281,
            2131493282,
            2131493283,
            2131493284,
            2131493285,
            2131493286,
            2131493287,
            2131493288,
            R.layout.search_result_folder,
            R.layout.search_result_page,
            R.layout.search_result_reference,
            2131493292
        )
        categoryIds = listOf(
            2131493268,
            2131493269,
            2131493271,
            2131493270,
            2131493272,
            2131493273,
            2131493274,
            2131493275,
            R.layout.search_result_content_item,
            2131493277,
            R.layout.search_result_dot_content_item,
            2131493279
        )
        padding = dpToPx(16)
    }
    private fun noOffset(rect: Rect) {

    }

    private fun offsetTop(rect: Rect) {
        rect.top = padding
    }

    private fun noOffsetBottom(rect: Rect) {

    }

    private fun offsetAll(rect: Rect) {
        rect.top = padding
        rect.left = padding
        rect.right = padding
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        val viewType = holder.itemViewType
        if (view.visibility == View.GONE) return
        // The first matching branch wins, so a type in cityIds gets no offset even if another list
        // also holds it, and a type in none of the lists leaves outRect unchanged.
        when {
            cityIds.contains(viewType) -> noOffset(outRect)
            pageIds.contains(viewType) -> offsetTop(outRect)
            viewType == 2131493267 -> noOffsetBottom(outRect)
            categoryIds.contains(viewType) -> offsetAll(outRect)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val right = parent.width
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // The child with the highest index gets no divider, so nothing is drawn under the last
            // attached row.
            if (i == childCount - 1) continue
            if (!needsDivider(child, parent))  continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider moving with a row while it animates:
            // bounds.bottom 200 and translationY 3.6 give bottom 204.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            // A ColorDrawable reports an intrinsic height of -1, so the gray fallback is drawn 1px
            // tall; with an intrinsic height of 2 and bottom 204, top is 202.
            val top = bottom - divider.intrinsicHeight.coerceAtLeast(1)
            divider.setBounds(dpToPx(16), top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }
}
