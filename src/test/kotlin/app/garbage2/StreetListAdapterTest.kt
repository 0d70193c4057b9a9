package app.garbage2

import com.evtevan.cities.features.services._features.garbage_calendar.data.model.GarbageStreetSearch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The street list's order: names alphabetically ignoring case, then house numbers by their value, then by their letters. */
@RunWith(RobolectricTestRunner::class)
class StreetListAdapterTest {

    @Test
    fun streetsAreOrderedByNameThenByHouseNumber() {
        val names = listOf("Marktplatz 10", "lindenstraße 4b", "Marktplatz 9", "Lindenstraße 4a", "Am Bach")
        val search = GarbageStreetSearch(listOf(GarbageStreetSearch.Street(listOf("a1"), names)), emptyList())
        assertEquals(
            listOf("Am Bach", "Lindenstraße 4a", "lindenstraße 4b", "Marktplatz 9", "Marktplatz 10"),
            StreetListAdapter().toStreetItems(search).map { it.text },
        )
    }
}
