package jobs

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.filters.SearchScope
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.events.ui.screens.EventListActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The events jobs: browse a city's events, open one, mark interest, open its place in maps. */
@RunWith(RobolectricTestRunner::class)
class EventsJobTest : TownJobTest() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun theCitysEventListShowsItsUpcomingEvent() {
        signIn()
        val list = FeedSteps.open({ EventListActivity.start(it, SearchScope.CITY, "c0000000000000000000001") }, EventListActivity::class.java)
        assertNotNull(FeedSteps.shown(list, "Adventsmarkt"))
    }

    @Test
    fun theEventDetailShowsTheEvent() {
        signIn()
        val detail = FeedSteps.open({ EventDetailActivity.start(it, EVENT) }, EventDetailActivity::class.java)
        assertNotNull(FeedSteps.shown(detail, "Adventsmarkt"))
    }

    companion object {
        const val EVENT = "ev000000000000000000001"
    }
}
