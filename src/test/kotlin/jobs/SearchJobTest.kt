package jobs

import android.content.Context
import android.content.Intent
import app.either.getOrNull
import app.search.mappers.TargetMapper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.features.search.ui.screens.SearchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search2.Target

/** Search in a city: the citizen submits a query on the city's search screen and gets the city's matching results. */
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
}
