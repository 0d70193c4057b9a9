/*
 * Measures how long feed items stay on screen in a RecyclerView and writes impression events for
 * those shown at least 200 ms. On each scroll, visible positions get a start time in startTimes
 * keyed by impression id. The items just outside the visible range are then checked: if they hold
 * a start time, the elapsed time is computed, the entry removed, and the item's impressions are
 * added to the logger. flushVisible ends a session by logging every pending item and sending a
 * pause payload to logging items, resume starts a fresh session, and release detaches the scroll
 * listener for good. Only Grid and Linear layout managers are handled.
 */
package app.feed.impression

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing.UpdateType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.logging.LogFileManager
import app.insights.StatEvent
import app.tracking.ModelItem
import app.tracking.LoggingItem
import adapters.ItemAdapter
import timber.log.Timber

class ImpressionTracker(
    private var recyclerView: RecyclerView,
    private val logger: LogFileManager,
    private val screen: StatEvent.Screen,
) {

    /**
     * Start times in epoch milliseconds keyed by impressionId; an id present here is an item that
     * was seen and not yet logged, and each entry is logged at most once because logging removes
     * it.
     */
    private val startTimes = HashMap<Any, Long>()

    /**
     * New visible items get start times before their neighbours are checked; a null position from
     * an absent or unsupported layout manager skips both steps.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstVisiblePosition = getFirstVisiblePosition() ?: return
            val lastVisiblePosition = getLastVisiblePosition() ?: return
            trackVisibleItems(firstVisiblePosition, lastVisiblePosition)
            this@ImpressionTracker.onScrolled(firstVisiblePosition,lastVisiblePosition)
        }
    }

    /**
     * tracking is cleared by flushVisible and set again by resume, so a second flush without a
     * resume does nothing; enabled turns false only in release and is never set back.
     */
    private var tracking = true
    private var enabled = true

    private var layoutHeightDelta : Int = 0

    /**
     * Listeners are attached at construction, so tracking starts as soon as the instance exists;
     * release is the only place the scroll listener is removed.
     */
    init {
        recyclerView.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            layoutHeightDelta = bottom - top
        }
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Keeps the earliest start: an item already in startTimes keeps its time through repeated
     * scroll callbacks, so the duration counts from when it first appeared.
     */
    private fun markStartTime(item: ModelItem) {
        if(startTimes[item.model().impressionId] == null ) {
            Timber.d("setStartTime: ${item.model().impressionId}")
            startTimes[item.model().impressionId] = System.currentTimeMillis()
        }
    }

    /**
     * NO_POSITION is -1 and comes from the child-based lookups when no child is attached. The
     * range is inclusive, so first 3 and last 7 checks five positions; each needs a non-null item
     * and an attached view before it is marked.
     */
    private fun trackVisibleItems(firstPosition : Int, lastPosition : Int){
        if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) return

        val adapter = recyclerView.adapter as? ItemAdapter ?: return

        for (position in firstPosition..lastPosition) {
            val item = adapter.getItem(position)
            if (item != null) {
                val view = recyclerView.layoutManager?.findViewByPosition(position)
                // getVisibleFraction returns the visible extent in pixels along the scroll axis,
                // so the test passes once more than one pixel of the view is on screen.
                if (view != null && getVisibleFraction(view) > 1) {
                    if (item is ModelItem) {
                        markStartTime(item)
                    }
                }
            }
        }
    }

    /**
     * Checks only the item directly before the first visible position and the one directly after
     * the last, the ones that have just left the screen; logItemVisible ignores any without a
     * start time. For first 4 and last 9 it checks positions 3 and 10; with first 0 the previous
     * position is -1 and is skipped.
     */
    private fun onScrolled(firstVisibleItem : Int, lastVisibleItem : Int) {
        logItemBefore(firstVisibleItem, firstVisibleItem - 1)
        logItemAfter(lastVisibleItem, lastVisibleItem + 1)
    }

    private fun logItemAfter(lastVisibleItem : Int, nextPosition : Int) {
        if (nextPosition > lastVisibleItem && nextPosition != -1) {
            (recyclerView.adapter as? ItemAdapter)?.getItem(nextPosition)?.let { item ->
                if (item is ModelItem) {
                    logItemVisible(item)
                }
            }
        }

    }

    /**
     * Logs every adapter item that still holds a start time, whether on screen or not, which ends
     * all open impressions at once.
     */
    private fun logPendingItems() {
        val items = (recyclerView.adapter as? ItemAdapter)?.currentItems?.filterIsInstance<ModelItem>()?.filter { startTimes.containsKey(it.model().impressionId) }
        items?.forEach {
            logItemVisible(it)
        }
    }

    private fun logItemBefore(firstVisibleItem : Int, previousPosition : Int) {
        if (previousPosition < firstVisibleItem && previousPosition != -1) {
            (recyclerView.adapter as? ItemAdapter)?.getItem(previousPosition)?.let { item ->
                if (item is ModelItem) {
                    logItemVisible(item)
                }
            }
        }
    }

    /**
     * Ends one impression: it takes the time since the stored start, removes the entry whatever
     * the duration, and logs only if the view lasted long enough; an item with no start time is
     * left alone.
     */
    private fun logItemVisible(item: ModelItem){
        // Mark the stop time
        startTimes[item.model().impressionId]?.let { startTime ->
            val stopTime = System.currentTimeMillis()
            val duration = stopTime - startTime
            startTimes.remove(item.model().impressionId)
            // A start at 1000 and a stop at 1150 gives 150 ms and logs nothing. A stop at 1250
            // gives 250 ms and adds every impression the model returns for this screen.
            if (duration >= 200){
                (item.model().impressions(screen = screen) as List<StatEvent.Impression>).forEach { map ->
                    logger.addEntry(map)
                }
            }
        }
    }


    //------------------------
    // getFirstVisiblePosition
    //------------------------

    private fun findFirstVisibleGrid(layoutManager : GridLayoutManager): Int {
        // With clipToPadding off and padding on the scroll axis, children are laid out inside the
        // padding, which findFirstVisibleItemPosition measures against, so the first attached
        // child is used instead; with no child, NO_POSITION is returned.
        if (hasNoScrollPadding()) {
            val view = layoutManager.getChildAt(0) ?: return RecyclerView.NO_POSITION
            return layoutManager.getPosition(view)
        }
        return layoutManager.findFirstVisibleItemPosition()
    }

    /**
     * Same rule as the grid version; the two differ only in parameter type.
     */
    private fun findFirstVisibleLinear(layoutManager : LinearLayoutManager): Int {
        if (hasNoScrollPadding()) {
            val view = layoutManager.getChildAt(0) ?: return RecyclerView.NO_POSITION
            return layoutManager.getPosition(view)
        }
        return layoutManager.findFirstVisibleItemPosition()
    }

    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so it is matched first. Any other
     * manager is reported to Crashlytics as a NotImplementedError and yields null, which makes
     * callers return early; a null manager yields null with no report.
     */
    private fun getFirstVisiblePosition(): Int? {
        return when (recyclerView.layoutManager) {
            is GridLayoutManager -> findFirstVisibleGrid(recyclerView.layoutManager as GridLayoutManager)
            is LinearLayoutManager -> findFirstVisibleLinear(recyclerView.layoutManager as LinearLayoutManager)
            else -> {
                if (recyclerView.layoutManager != null) {
                    val exception = NotImplementedError(
                        "Function not implemented for " + recyclerView.layoutManager?.javaClass?.name
                    )
                    exception.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                null
            }
        }
    }

    //------------------------
    // getLastVisiblePosition
    //------------------------

    private fun findLastVisibleGrid(layoutManager: GridLayoutManager): Int {
        if (hasNoScrollPadding()) {
            // The last attached child is at index childCount - 1; when no view is found,
            // NO_POSITION is returned.
            val view = layoutManager.getChildAt(layoutManager.childCount - 1) ?: return RecyclerView.NO_POSITION
            return layoutManager.getPosition(view)
        }
        return layoutManager.findLastVisibleItemPosition()
    }

    private fun findLastVisibleLinear(layoutManager: LinearLayoutManager): Int {
        if (hasNoScrollPadding()) {
            val view = layoutManager.getChildAt(layoutManager.childCount - 1) ?: return RecyclerView.NO_POSITION
            return layoutManager.getPosition(view)
        }
        return layoutManager.findLastVisibleItemPosition()
    }

    /**
     * Mirrors getFirstVisiblePosition, with the same null result and report for unsupported
     * managers.
     */
    private fun getLastVisiblePosition(): Int? {
        return when (val layoutManager : RecyclerView.LayoutManager? = recyclerView.layoutManager) {
            is GridLayoutManager -> findLastVisibleGrid(layoutManager)
            is LinearLayoutManager -> findLastVisibleLinear(layoutManager)
            else -> {
                if (recyclerView.layoutManager != null) {
                    val exception = NotImplementedError(
                        "Function not implemented for " + recyclerView.layoutManager?.javaClass?.name
                    )
                    exception.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                null
            }
        }
    }


    //------------------------------
    // Is View visible within bounds
    //------------------------------


    private fun getVisibleFraction(view: View): Double {
        // The orientation picks the axis: width for horizontal lists, height for vertical. Any
        // other manager counts as 0, so trackVisibleItems never marks its items.
        return when (val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager) {
            is GridLayoutManager -> {
                when (layoutManager.orientation) { // orientation
                    RecyclerView.HORIZONTAL -> getVisibleWidth(view)
                    RecyclerView.VERTICAL -> getVisibleHeight(view)
                    else -> 0.0
                }
            }
            is LinearLayoutManager -> {
                when (layoutManager.orientation) { // orientation
                    RecyclerView.HORIZONTAL -> getVisibleWidth(view)
                    RecyclerView.VERTICAL -> getVisibleHeight(view)
                    else -> 0.0
                }
            }
            else -> {
                0.0
            }
        }
    }

    private fun getVisibleHeight(view: View): Double{
        // Get the visible rect of the view, the amount of it displayed on the screen
        val rect = Rect()
        // getLocalVisibleRect fills rect with the part of the view not clipped by its parents, in
        // the view's own coordinates.
        view.getLocalVisibleRect(rect)

        // Return the height of the visible rect
        return rect.height().toDouble()
    }

    private fun getVisibleWidth(view: View): Double{
        // Get the visible rect of the view, the amount of it displayed on the screen
        val rect = Rect()
        view.getLocalVisibleRect(rect)

        // Return the width of the visible rect
        return rect.width().toDouble()
    }


    /**
     * Whether the recycler view lays out items into its padding along the scroll direction,
     * i.e. clipToPadding is disabled and padding is set on that axis.
     */
    private fun hasNoScrollPadding(): Boolean {
        // When clipping to padding is on, items never draw in the padding, so false is returned at
        // once and the standard lookups are used.
        if (recyclerView.clipToPadding) return false
        when (recyclerView.layoutManager){
            is GridLayoutManager -> {
                when ((recyclerView.layoutManager as GridLayoutManager).orientation){
                    RecyclerView.HORIZONTAL -> {
                        // Horizontal
                        if (recyclerView.paddingStart > 0 || recyclerView.paddingEnd > 0)
                            return true
                    }
                    RecyclerView.VERTICAL -> {
                        // Vertical
                        if (recyclerView.paddingTop > 0 || recyclerView.paddingBottom > 0)
                            return true
                    }
                    else -> {
                        return false
                    }
                }
            }
            is LinearLayoutManager -> {
                when ((recyclerView.layoutManager as LinearLayoutManager).orientation){
                    RecyclerView.HORIZONTAL -> {
                        // Horizontal
                        if (recyclerView.paddingStart > 0 || recyclerView.paddingEnd > 0)
                            return true
                    }
                    RecyclerView.VERTICAL -> {
                        // Vertical
                        if (recyclerView.paddingTop > 0 || recyclerView.paddingBottom > 0)
                            return true
                    }
                    else -> {
                        return false
                    }
                }
            }
            else -> {
                return false
            }
        }

        // Reached when the orientation matches but the padding on its axis is zero.
        return false
    }

    /**
     * Sends a PAUSE_LOGGING payload to every LoggingItem position, so the adapter rebinds those
     * rows with that payload instead of doing a full bind.
     */
    private fun pauseLogging(){
        (recyclerView.adapter as? ItemAdapter)?.currentItems?.forEachIndexed { idx, item ->
            if (item is LoggingItem){
                recyclerView.adapter?.notifyItemChanged(idx, UpdateType.PAUSE_LOGGING)
            }
        }
    }

    /**
     * Counterpart of pauseLogging, sending RESUME_LOGGING instead.
     */
    private fun resumeLogging(){
        (recyclerView.adapter as? ItemAdapter)?.currentItems?.forEachIndexed { idx, item ->
            if (item is LoggingItem){
                recyclerView.adapter?.notifyItemChanged(idx, UpdateType.RESUME_LOGGING)
            }
        }
    }

    /**
     * Clearing both flags stops later flushVisible and resume calls. Start times are discarded
     * without logging, so pending impressions are lost unless flushVisible ran first.
     */
    fun release(){
        // Does nothing once released; a preceding flushVisible does not prevent it.
        if (tracking || enabled) {
            if(enabled) {
                enabled = false
                tracking = false
                recyclerView.removeOnScrollListener(scrollListener)
                startTimes.clear()
            }
        }
    }

    /**
     * Ends the session: marks the visible items, logs everything pending, pauses logging items,
     * then clears startTimes. tracking is cleared first, so if no positions can be found the
     * method returns early and later calls do nothing until resume.
     */
    fun flushVisible(){
        if (tracking) {
            if(enabled) {
                tracking = false
                // track visible items
                val firstPosition = getFirstVisiblePosition() ?: return
                val lastPosition = getLastVisiblePosition() ?: return

                // Items already marked keep their earlier start; ones marked only now have a
                // duration near zero and fall under the 200 ms threshold in logPendingItems.
                trackVisibleItems(firstPosition, lastPosition)

                // log items
                logPendingItems()
                pauseLogging()

                // logPendingItems removes only entries whose items are still in the adapter list;
                // clearing here drops the rest.
                startTimes.clear()
            }
        }
    }

    /**
     * Does nothing after release. Old start times are cleared so paused time is not counted, then
     * the visible items are marked and RESUME_LOGGING payloads are sent; tracking is set before
     * the position lookups, so it is restored even when they return null.
     */
    fun resume(){
        if (!enabled) {
            return
        }

        tracking = true

        startTimes.clear()

        // track visible items
        val firstPosition = getFirstVisiblePosition() ?: return
        val lastPosition = getLastVisiblePosition() ?: return

        trackVisibleItems(firstPosition, lastPosition)

        // resume logging in the items
        resumeLogging()
    }

}
