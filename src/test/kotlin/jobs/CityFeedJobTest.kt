package jobs

import androidx.recyclerview.widget.RecyclerView
import app.fragments.SelteNoFragment
import com.evtevan.v2.main.ui.screens.MainActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The city feed (1.6): the My City tab's pager shows the city's feed with its posts. */
@RunWith(RobolectricTestRunner::class)
class CityFeedJobTest : TownJobTest() {

    @Test
    fun myCitysFeedShowsTheCitysPostText() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        lateinit var feed: SelteNoFragment
        idleUntil { cityFeed(main)?.also { feed = it }?.view != null }
        // The posts follow the shortcuts, filters and hint: the list is scrolled to its end to lay them out.
        val list = list(feed.requireView())!!
        assertNotNull(FeedSteps.shown({ feed.requireView().also { list.scrollToPosition(list.adapter!!.itemCount - 1) } }, "Wochenmarkt findet"))
        // A tap on the post's row opens the post (the view model waits 1.5 s before it opens it).
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
        FeedSteps.idle(2000)
        val opened = awaitNextActivity(main)
        assertEquals(PostDetailActivity::class.java.name, opened?.component?.className)
    }

    private fun list(view: android.view.View): RecyclerView? = view as? RecyclerView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /** The city feed among the fragments under the main screen's tabs. */
    private fun cityFeed(main: MainActivity): SelteNoFragment? {
        fun find(fm: androidx.fragment.app.FragmentManager): SelteNoFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? SelteNoFragment ?: find(it.childFragmentManager) }
        return find(main.supportFragmentManager)
    }
}
