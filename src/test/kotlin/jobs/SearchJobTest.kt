package jobs

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.either.getOrNull
import app.search.mappers.TargetMapper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.R
import com.evtevan.v2.features.search.ui.screens.SearchActivity
import com.evtevan.v2.features.search.ui.screens.SearchFragment
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search2.Target

/** Search: on the SEARCH tab and on a city's search screen the citizen submits a query and gets the matching results. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest : TownJobTest() {

    @Test
    fun aSearchInTheCityListsWhatMatches() {
        signIn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // As SearchActivity.start puts it: the city as a Place under "parcelable".
        val intent = Intent(context, SearchActivity::class.java)
            .putExtra("parcelable", TargetMapper().toData(Target.City("c0000000000000000000001", "Lindenau")).getOrNull())
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        search.onQuerySubmittedFromKeyboard("Wochenmarkt")
        waitFor { search.window.decorView.all<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } }
    }

    @Test
    fun theSearchTabRemembersASubmittedQueryAndListsTheResults() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        main.window.decorView.all<BottomNavigationView>().single().selectedItemId = R.id.tab_search
        val tab = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is SearchFragment && it.isVisible } as SearchFragment? }
        tab.onSearch("Lindenau")
        waitFor { town.store.all("recentSearches").firstOrNull { it.get("query")?.asString == "Lindenau" } }
        waitFor { tab.requireView().all<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } }
        // The town's exhibition is among the hits: its event row binds and shows the event's name.
        waitFor {
            tab.requireView().all<RecyclerView>().forEach { it.measure(0, 0); it.layout(0, 0, 1000, 6000) }
            tab.requireView().all<TextView>().firstOrNull { it.text.toString() == "Dauerausstellung Lindenau im Wandel" }
        }
    }
}
