package jobs

import com.evtevan.v2.features.notice_board.ui.screens.NoticeListActivity
import com.evtevan.v2.features.notice_board.ui.screens.OfficialNoticeDetailActivity
import com.evtevan.v2.features.notice_board.ui.screens.SortDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notice board job (1.10): a city's official notices by category and sort order, and one notice. */
@RunWith(RobolectricTestRunner::class)
class NoticeBoardJobTest : TownScreensJobTest() {
    private val closure = "Sperrung Am Markt"
    private val plan = "Bebauungsplan Lindenstraße"

    private fun NoticeListActivity.titles() = texts().filter { it == closure || it == plan }

    @Test
    fun noticesAreListedNewestFirstAndSortedAsChosen() {
        val board = open(NoticeListActivity::class.java, "id" to "c0000000000000000000001")
        assertTrue("${board.texts()}", waitFor { board.titles().size == 2 })
        assertEquals(listOf(closure, plan), board.titles())
        board.findViewById<android.view.View>(com.evtevan.cities.R.id.iv_sort).performClick()
        assertTrue(waitFor { board.supportFragmentManager.findFragmentByTag("sort") != null })
        (board.supportFragmentManager.findFragmentByTag("sort") as SortDialogFragment).binding.optionRow1.performClick()
        assertTrue("alphabetical: ${board.titles()}", waitFor { board.titles() == listOf(plan, closure) })
    }

    @Test
    fun aCategoryShowsOnlyItsNotices() {
        val board = open(NoticeListActivity::class.java, "id" to "c0000000000000000000001")
        assertTrue("${board.texts()}", waitFor { board.titles().size == 2 })
        board.tap("Verkehr")
        assertTrue("Verkehr: ${board.titles()}", waitFor { board.titles() == listOf(closure) })
    }

    @Test
    fun aNoticeShowsItsText() {
        open(OfficialNoticeDetailActivity::class.java, "city_id" to "c0000000000000000000001", "id" to "b1000000000000000000001")
            .assertShows(plan, "Der Entwurf liegt bis 31. Januar im Rathaus aus.")
    }
}
