package listeners

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Tells the listener which item a snapping list has come to rest on. behavior NOTIFY_ON_SCROLL
 * reports while scrolling, NOTIFY_ON_SCROLL_STATE_IDLE once the list stops; with notifyOnInit the
 * first position is reported too, and with onlyOnChange a position is reported only when it
 * differs from the last one.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val behavior: Int,
    private val notifyOnInit: Boolean,
    private val listener: OnSnapPositionChangeListener,
    private val onlyOnChange: Boolean,
) : RecyclerView.OnScrollListener() {

    /** Told the position of the item the list snapped to, and the last horizontal scroll step. */
    interface OnSnapPositionChangeListener {
        fun onSnapPositionChange(page: Int, dx: Int)
    }

    private var snapPosition = RecyclerView.NO_POSITION
    private var lastDx = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        lastDx = dx
        if (behavior == NOTIFY_ON_SCROLL) {
            notifyIfChanged(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        val first = snapPosition == RecyclerView.NO_POSITION
        if (position == snapPosition && onlyOnChange) return
        snapPosition = position
        if (!first || notifyOnInit) {
            listener.onSnapPositionChange(position, lastDx)
        }
    }

    companion object {
        const val NOTIFY_ON_SCROLL = 0
        const val NOTIFY_ON_SCROLL_STATE_IDLE = 1
    }
}
