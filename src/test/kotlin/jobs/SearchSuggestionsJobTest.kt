/*
 * Checks what the search tab's suggestions and recent searches lead to, against the test server's
 * store. An event suggestion's started intent carries the event id, and launching that intent must
 * show the event's title. A file suggestion's started intent wraps a PDF view intent, so a viewer
 * is registered on the device first. The last test fills the recent searches through two searches,
 * opens the tab again to list them, re-runs one by tapping it and clears them.
 */
package jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.R
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.search.ui.screens.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search's event and file suggestions show in their rows and open what they name; the citizen's recent searches are listed. */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsJobTest : AuthJobTest() {

    @Test
    fun anEventSuggestionOpensTheEvent() {
        // Only the first of the returned pair, the main activity, is needed; the started intents
        // are read from it.
        val (main, _) = pickFromSearch("Adventsmarkt", "Adventsmarkt am Rathausplatz")
        val opened = awaitStarted(main, EventDetailActivity::class.java)
        // The id extra must name the event that matches the tapped suggestion's title.
        assertEquals("ev000000000000000000001", opened.getStringExtra("id"))
        val event = launch(EventDetailActivity::class.java, opened)
        event.await("the event") { event.window.decorView.all<TextView>().firstOrNull { it.text.toString() == "Adventsmarkt am Rathausplatz" } }
    }

    @Test
    fun aFileSuggestionOpensTheFile() {
        // A PDF viewer on the device
        val viewer = ComponentName("org.example.pdf", "org.example.pdf.Viewer")
        // The viewer is registered so that an ACTION_VIEW of application/pdf over http or https
        // resolves to an activity on the device.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addDataScheme("http"); addDataScheme("https") })
        }
        val (main, _) = pickFromSearch("Abfallkalender", "Abfallkalender-2027.pdf")
        // The started intent carries the view intent in Intent.EXTRA_INTENT, so the type and link
        // are read from that inner intent.
        val opened = shadowOf(main).nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals("application/pdf", opened?.type)
        // The link must end in the file's path under its page, checked by suffix so the server's
        // host is not part of it.
        assertTrue("${opened?.data}", opened?.data.toString().endsWith("/pages/p0000000000000000000001/abfallkalender-2027.pdf"))
    }

    /** Her searches are listed when the search tab opens again; a tap searches one again, and the row below clears them at the server. */
    @Test
    fun herRecentSearchesAreListedSearchedAgainAndCleared() {
        val first = mainScreen(R.id.tab_search).fragment<SearchFragment>().requireView()
        // Waiting for each query to reach the store before typing the next means both exist when
        // the tab is opened again.
        for (query in listOf("Anger", "Streugut")) {
            first.search(query)
            waitFor { server.store.all("recentSearches").firstOrNull { it.get("query")?.asString == query } }
        }
        val main = mainScreen(R.id.tab_search)
        val tab = main.fragment<SearchFragment>().requireView()
        // row() is given the later query, which must be listed after the tab reopens.
        tab.row("Streugut")
        tapText(tab, "Anger")
        // The entry starts empty, so the wait ends once the tapped search has filled it in.
        assertEquals("Anger", waitFor { tab.all<EditText>().first().text.toString().takeIf { it.isNotEmpty() } })

        // A fresh search tab shows the clear row, since the list is still there after the re-run
        // of Anger.
        val again = mainScreen(R.id.tab_search).fragment<SearchFragment>().requireView()
        tapText(again, main.getString(R.string.search_clear_recent_searches))
        assertTrue(shows({ again }, main.getString(R.string.no_recent_searches)))
        // Clearing must reach the server as well; the screen's empty message alone would not show
        // that.
        assertTrue(server.store.all("recentSearches").isEmpty())
    }
}
