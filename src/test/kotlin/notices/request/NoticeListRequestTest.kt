/*
 * Checks the query map that a notice list request builds for a fixed city, a default append
 * pagination and the current period: a full choice must fill every key, and no filter or sort key
 * may appear when both are null.
 */
package notices.request

import app.media.PlaylistSection
import app.notice2.CategoryFilter
import app.notice2.SortOrder
import app.pagination.Pagination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The query a city's notice board sends for its category filter and sort order. */
class NoticeListRequestTest {

    private fun query(categories: CategoryFilter?, sort: SortOrder?) =
        NoticeListRequest("c1", categories, Pagination.Append(), PlaylistSection.CURRENT, sort).toQueryParams()

    @Test
    fun sendsTheCategoriesEachEncodedAndTheSortOrder() {
        val params = query(CategoryFilter(listOf("Bauen", "Straßen, Wege")), SortOrder.ALPHABETICAL_ASC)
        // Each category is form-encoded on its own and the results are joined by a plain comma:
        // "ß" becomes its UTF-8 bytes %C3%9F, the comma inside the name %2C and the space +, so
        // only the separating comma stays unencoded.
        assertEquals("Bauen,Stra%C3%9Fen%2C+Wege", params["filter[officialNoticeCategories]"])
        // The sort value is encoded too, its leading plus becoming %2B.
        assertEquals("%2Balphabetical", params["sort"])
        assertEquals("current", params["official-notice-period"])
        // A default Append pagination is expected to ask for 20 items.
        assertEquals("limit:20", params["pagination"])
    }

    @Test
    fun leavesOutWhatIsNotChosen() {
        val params = query(null, null)
        assertFalse(params.containsKey("filter[officialNoticeCategories]"))
        assertFalse(params.containsKey("sort"))
    }
}
