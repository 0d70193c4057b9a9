/*
 * Drives a real RecyclerView inside an activity, with an adapter whose size the test sets, and
 * records each direction the endless scroll listener asks for. The list is scrolled by position
 * and laid out by hand, then grown from 20 to 40 items to check that a second page is asked for
 * only after the first one arrived.
 */
package paging

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ScrollDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The endless lists (feed, events, reports, bonus cards): scrolling near the end asks for the next page once, and
 * again only after that page arrived.
 */
@RunWith(RobolectricTestRunner::class)
class EndlessScrollListenerTest {

    /**
     * The adapter reads this count, so raising it and notifying the adapter stands for a page
     * arriving.
     */
    private var count = 20
    private val asked = mutableListOf<ScrollDirection>()
    /**
     * Fields are built when the class is instantiated, and JUnit makes a new instance for each
     * test, so every test gets a fresh activity, list and record.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val list = RecyclerView(screen).apply {
        layoutManager = LinearLayoutManager(screen)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 100 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = count
        }
        addOnScrollListener(object : EndlessScrollListener(layoutManager as LinearLayoutManager) {
            override fun onLoadMore(direction: ScrollDirection) { asked += direction }
        })
        screen.setContentView(this, ViewGroup.LayoutParams(1000, 1000))
    }

    private fun scrollTo(position: Int) {
        list.scrollToPosition(position)
        // scrollToPosition only requests a layout; measuring and laying out at 1000 by 1000
        // applies it at once, so the list reports its new visible range to its scroll listeners.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
    }

    @Test
    fun theNextPageIsAskedOnceNearTheEndAndAgainAfterItArrived() {
        // Position 5 is far from the end of 20 items, so nothing may be asked yet.
        scrollTo(5)
        assertEquals(emptyList<ScrollDirection>(), asked)
        // Reaching the last row asks once; moving back to 18, still near the end, must not ask
        // again while that page is outstanding.
        scrollTo(19); scrollTo(18)
        assertEquals(listOf(ScrollDirection.BOTTOM), asked)

        // The list grows to 40 as if the page had arrived; row 25 is far from the new end and must
        // not ask, while row 39 asks a second time.
        count = 40
        list.adapter!!.notifyDataSetChanged()
        scrollTo(25)
        assertEquals(1, asked.size)
        scrollTo(39)
        assertEquals(listOf(ScrollDirection.BOTTOM, ScrollDirection.BOTTOM), asked)
    }
}
