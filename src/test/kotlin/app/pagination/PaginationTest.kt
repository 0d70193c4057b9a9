/*
 * Checks how a list's pagination links become the next request's parameter. PaginationInfo holds
 * the links, and forLoadType picks the one for Append, Prepend or Refresh and parses it into a
 * Pagination. toQueryParams writes that Pagination back out, and after one decode the result is
 * compared with the link's own parameter.
 */
package app.pagination

import app.errorfilter.LoadType
import app.network.error.PaginationInfo
import java.net.URLDecoder
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A list's next and previous links become the parameter of the next request, in the form the links carry it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaginationTest {

    /**
     * The list URL carries no query of its own; link adds the pagination parameter to it.
     */
    private val list = "https://api.example/posts"

    /** The request's parameter as the server reads it (query-decoded). */
    private fun Pagination.sent() = URLDecoder.decode(toQueryParams()["pagination"]!!, "UTF-8")

    /**
     * addQueryParameter encodes the value, so "%3A" inside it reaches the link as "%253A". Parsing
     * must undo both layers to arrive at "10:00".
     */
    private fun link(pagination: String) = list.toHttpUrl().newBuilder().addQueryParameter("pagination", pagination).build().toString()

    @Test
    fun aCursorLinkGivesTheRequestForTheNextOrPreviousPage() {
        // The third argument is the next link. With LoadType.Append it gives the following page:
        // limit 10 and a cursor made of a date and an id separated by a space.
        val next = PaginationInfo(list, null, link("limit:10,after:2026-01-01T10%3A00 p42"), null).forLoadType(LoadType.Append)!!
        assertEquals(Pagination.Append(Pagination.Cursor("2026-01-01T10:00", "p42"), 10), next)
        // Written back, the cursor's date is encoded again, so after one decode the parameter
        // equals the value given to link.
        assertEquals("limit:10,after:2026-01-01T10%3A00 p42", next.sent())

        val previous = PaginationInfo(list, null, null, link("limit:10,before:a%20b p7")).forLoadType(LoadType.Prepend)!!
        assertEquals(Pagination.Prepend(Pagination.Cursor("a b", "p7"), 10), previous)
        assertEquals("limit:10,before:a%20b p7", previous.sent())
        // Without a next link there is nothing to append, and the result is null.
        assertEquals(null, PaginationInfo(list, null, null, null).forLoadType(LoadType.Append))
    }

    @Test
    fun theFeedsCombinedCursorTravelsAsBase64JsonAndReadsBack() {
        // A combined cursor that also carries a second cursor for posts.
        val sent = CombinedPagination(Pagination.Cursor("2026-02-02", "n1"), postCursor = Pagination.Cursor("2026-02-01", "p1"))
        val feed = "https://api.example/v2/feed/by-city/c1".toHttpUrl().newBuilder()
            .addQueryParameter("pagination", sent.toQueryParams()["pagination"]).build().toString()
        // The feed URL's next link reads back into a CombinedPagination equal to the one sent.
        assertEquals(sent, PaginationInfo(feed, null, feed, null).forLoadType(LoadType.Append))
        // With no next or previous link, Refresh reads the current URL but keeps only the first
        // cursor, dropping postCursor.
        assertEquals(CombinedPagination(Pagination.Cursor("2026-02-02", "n1")), PaginationInfo(feed, null, null, null).forLoadType(LoadType.Refresh))
        // An empty combined pagination sends no parameter at all.
        assertEquals(emptyMap<String, String>(), CombinedPagination().toQueryParams())
    }
}
