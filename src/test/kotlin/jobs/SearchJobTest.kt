package jobs

import com.evtevan.cities.R
import com.evtevan.v2.features.search.ui.screens.SearchActivity
import com.evtevan.v2.features.search.ui.screens.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search: on the SEARCH tab and on a city's search screen the citizen submits a query and gets what matches, within the city for the latter. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest : AuthJobTest() {

    @Test
    fun aSearchInTheCityListsWhatMatchesThere() {
        val city = cityScreen()
        waitFor { city.findViewById<android.view.View>(R.id.buttonOpenSearch)?.takeIf { it.isShown } }.performClick()
        val search = follow(city, SearchActivity::class.java)
        search.window.decorView.search("markt")
        // The post's row shows each of its texts (its page, its date, the post) apart.
        assertTextsApart(search.row("Wochenmarkt"))
        // The other city's post on its Marktplatz is left out.
        assertNull(search.window.decorView.findRow("Stadtfest"))
    }

    /** Each text shown in [row] stands apart from the others. */
    private fun assertTextsApart(row: android.view.View) {
        val texts = row.shownViews().filterIsInstance<android.widget.TextView>().filter { it.text.isNotBlank() }
            .map { v -> IntArray(2).also(v::getLocationInWindow).let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue(texts.toString(), texts.indices.none { i -> (0 until i).any { android.graphics.Rect.intersects(texts[i], texts[it]) } })
    }

    @Test @Config(qualifiers = "w411dp-h914dp-420dpi")
    fun anArticleOrAPostFoundOnTheSearchTabIsOneReadableRow() {
        val tab = mainScreen(R.id.tab_search).fragment<SearchFragment>().requireView()
        tab.search("Sperrmüll")
        // The article's title, page, date and reading time.
        val article = tab.row("Sperrmüllabholung im Frühjahr")
        assertEquals(listOf("Sperrmüllabholung im Frühjahr", "Gemeinde Lindenau"), article.texts().take(2))
        assertEquals(4, article.texts().size)
        // The post's page, date, then its text.
        val post = tab.row("Rathaus-Info 04: Sperrmüll-Termine")
        assertEquals(3, post.texts().size)
        assertEquals(listOf("Gemeinde Lindenau", "Rathaus-Info 04: Sperrmüll-Termine"), listOf(post.texts().first(), post.texts().last()))
        // Each apart, in a row far shorter than the screen.
        for (row in listOf(article, post)) {
            assertTextsApart(row)
            assertTrue("${row.height} px", row.height < tab.rootView.height / 6)
        }
    }

    @Test
    fun theSearchTabRemembersASubmittedQueryAndListsTheResults() {
        val tab = mainScreen(R.id.tab_search).fragment<SearchFragment>().requireView()
        tab.search("Bücherei")
        waitFor { town.store.all("recentSearches").firstOrNull { it.get("query")?.asString == "Bücherei" } }
        tab.row("Bücherei Lindenau")
        assertNull(tab.findRow("Café am Markt"))
        // An event among a search's hits shows in its row.
        tab.search("Lindenau")
        tab.row("Dauerausstellung Lindenau im Wandel")
    }

    @Test
    fun aWordOnlyHerOwnPostHoldsKeepsShowingThePost() {
        town.store.insert("posts", com.google.gson.JsonParser.parseString(town.store.get("posts", FeedJobTest.POST).toString()
            .replace(FeedJobTest.POST, "t0000000000000000000053").replace("Der Wochenmarkt", "Das Eisstockschießen")).asJsonObject)
        val tab = mainScreen(R.id.tab_search).fragment<SearchFragment>().requireView()
        tab.search("Eisstockschießen")
        tab.row("Das Eisstockschießen")
        // Seconds later, the typing's pause long past, the post is still there.
        FeedSteps.idle(2_000)
        tab.row("Das Eisstockschießen")
        tab.search("Nirgendwobach")
        FeedSteps.idle(2_000)
        assertTrue(shows({ tab }, "No results found"))
    }
}
