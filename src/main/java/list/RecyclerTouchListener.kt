/*
 * Feeds every touch the list sees to a gesture detector and maps single taps and long presses to
 * the child view and adapter position under the finger. The list is remembered in
 * onInterceptTouchEvent, which must have seen a touch before childAt can resolve anything.
 */
package list

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns taps on a list's rows into click and long-click positions. The touch is never consumed,
 * so the rows' own click handling and scrolling still work.
 */
class RecyclerTouchListener(
    context: Context,
    private val listener: ClickListener? = null
) : RecyclerView.OnItemTouchListener {

    interface ClickListener {
        fun onClick(view: View, position: Int)

        fun onLongClick(view: View, position: Int) {}
    }

    private var recyclerView: RecyclerView? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Returning true only tells the detector the tap was handled; the list still gets the
            // event, because onInterceptTouchEvent returns false.
            val (child, position) = childAt(e) ?: return false
            listener?.onClick(child, position)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val (child, position) = childAt(e) ?: return
            listener?.onLongClick(child, position)
        }
    })

    private fun childAt(e: MotionEvent): Pair<View, Int>? {
        val list = recyclerView ?: return null
        val child = list.findChildViewUnder(e.x, e.y) ?: return null
        val position = list.getChildAdapterPosition(child)
        // NO_POSITION marks a child removed from the adapter, or one whose data changed before the
        // next layout; such taps are dropped, not reported.
        return if (position == RecyclerView.NO_POSITION) null else child to position
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        recyclerView = rv
        gestureDetector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
