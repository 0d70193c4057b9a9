package jobs

import com.evtevan.v2.features.notice_board.ui.screens.NoticeListActivity
import com.evtevan.v2.features.notice_board.ui.screens.OfficialNoticeDetailActivity
import com.evtevan.v2.features.notice_board.ui.screens.SortDialogFragment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.chip.NoticeListAdapter
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.search.SearchInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.ServicesFragment
import server.json
import server.jsonArray
import com.google.gson.JsonPrimitive
import java.time.Duration
import java.time.Instant

/** The notice board job (1.10): a city's official notices in force, page by page, by category and sort order, searched, and one notice. */
@RunWith(RobolectricTestRunner::class)
class NoticeBoardJobTest : TownScreensJobTest() {
    private val closure = "Sperrung Am Markt"
    private val plan = "Bebauungsplan Lindenstraße"

    private fun NoticeListActivity.titles() = texts().filter { it == closure || it == plan }

    /** Opens the notice board as a citizen does: the card of the city's screen opens the city's services. */
    private fun board(): NoticeListActivity {
        val city = CitySteps.cityScreen(CitySteps.main())
        CitySteps.onCard(city, R.id.rowOne).performClick()
        val sheet = { city.supportFragmentManager.findFragmentByTag("services") as ServicesFragment? }
        assertTrue("the services sheet opens", waitFor { sheet()?.binding?.firstSection?.isShown == true })
        sheet()!!.requireView().tap(city.getString(R.string.notice_board_title))
        return Robolectric.buildActivity(NoticeListActivity::class.java, awaitNextActivity(city)).setup().get()
    }

    @Test
    fun noticesAreListedNewestFirstAndSortedAsChosen() {
        val board = board()
        assertTrue("${board.texts()}", waitFor { board.titles().size == 2 })
        assertEquals(listOf(closure, plan), board.titles())
        // The sort control shows its art beside the categories.
        board.findViewById<android.widget.ImageView>(R.id.iv_sort).also { assertTrue(it.isShown && it.width > 0 && it.drawable != null) }.performClick()
        // The sort dialog names each order; a tap on one sorts by it.
        val byTitle = board.getString(R.string.notice_sort_title_asc)
        val sort = { (board.supportFragmentManager.findFragmentByTag("sort") as SortDialogFragment?)?.dialog?.window?.decorView }
        assertTrue(waitFor { sort()?.texts()?.contains(byTitle) == true })
        sort()!!.tap(byTitle)
        assertTrue("alphabetical: ${board.titles()}", waitFor { board.titles() == listOf(plan, closure) })
        // Two notices of the town leave the board in a month and in three days; the others have none.
        for ((title, days) in listOf("Winterdienst Lindenstraße" to 30L, "Adventmarkt Am Markt" to 3L)) server.store.insert("notices",
            json("cityId" to "c0000000000000000000001", "categories" to jsonArray(listOf(JsonPrimitive("Verkehr"))), "title" to title,
                "publishedAt" to "2026-10-01T09:00:00Z", "unpublishAt" to Instant.now().plus(Duration.ofDays(days)).toString(), "visibility" to "public"))
        // By the end of their time on the board, soonest first: a notice without an end date stays longest, so comes after.
        board.findViewById<android.view.View>(R.id.iv_sort).performClick()
        val soonest = board.getString(R.string.notice_sort_unpublish_asc)
        assertTrue(waitFor { sort()?.texts()?.contains(soonest) == true })
        sort()!!.tap(soonest)
        assertTrue("soonest first: ${board.texts()}", waitFor { board.texts().filter { it in listOf(plan, closure, "Winterdienst Lindenstraße", "Adventmarkt Am Markt") }
            .take(2) == listOf("Adventmarkt Am Markt", "Winterdienst Lindenstraße") })
    }

    @Test
    fun aCategoryShowsOnlyItsNotices() {
        val board = board()
        assertTrue("${board.texts()}", waitFor { board.titles().size == 2 })
        board.tap("Verkehr")
        assertTrue("Verkehr: ${board.titles()}", waitFor { board.titles() == listOf(closure) })
    }

    @Test
    fun theBoardPagesOnAndLeavesOutNoticesNoLongerInForce() {
        val board = board()
        assertTrue("${board.texts()}", waitFor { closure in board.texts() })
        // The election notice was taken down in October: neither it nor its category is offered.
        assertTrue("${board.texts()}", waitFor { board.texts().containsAll(listOf("Gemeinderat", "Bauen", "Verkehr")) })
        assertFalse("${board.texts()}", board.texts().any { "Wahl" in it })
        // The oldest notice in force is on the second page, which follows as the list is scrolled to its end.
        val list = CitySteps.all<RecyclerView>(board.window.decorView).first { it.adapter is NoticeListAdapter }
        assertTrue("${board.texts()}", waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); "Tagesordnung Gemeinderat 01" in board.texts() })
        assertEquals(21, list.adapter!!.itemCount)
    }

    @Test
    fun eachNoticeTappedOnTheBoardOpensItsDetail() {
        val board = board()
        for ((title, text) in listOf(closure to "Am 18. Dezember ist die Straße Am Markt ganztägig gesperrt.",
                plan to "Der Entwurf liegt bis 31. Januar im Rathaus aus.")) {
            board.row(title).performClick()
            val opened = awaitStarted(board, OfficialNoticeDetailActivity::class.java)
            Robolectric.buildActivity(OfficialNoticeDetailActivity::class.java, opened).setup().get().assertShows(title, text)
        }
    }

    @Test
    fun theSearchFindsANoticeByAWordOfItsTextAndOneOnTheSecondPage() {
        val board = board()
        assertTrue("${board.texts()}", waitFor { board.titles().size == 2 })
        // The board searches once typing pauses.
        fun type(query: String) {
            CitySteps.all<SearchInputView>(board.window.decorView).single().setText(query)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }
        type("Entwurf")
        assertTrue("Entwurf: ${board.texts()}", waitFor { board.titles() == listOf(plan) })
        type("Gemeinderat 01")
        assertTrue("Gemeinderat 01: ${board.texts()}", waitFor { "Tagesordnung Gemeinderat 01" in board.texts() && board.titles().isEmpty() })
    }
}
