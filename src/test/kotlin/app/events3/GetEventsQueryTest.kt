/*
 * Checks the events request's query parameters: pagination is written as limit and page, the
 * period in lowercase, and the scope as its kind and id.
 */
package app.events3

import app.events5.EventsApi
import app.filters.SearchScope
import app.media.PlaylistSection
import app.pagination.Pagination
import event.EventScope
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** The events request's query: its page, the owner's scope, the period and the date filter's bounds. */
class GetEventsQueryTest {
    private val city = EventScope(SearchScope.CITY, "c1")

    @Test
    fun aPageOfEventsAsksForTheOwnersEventsOfThePeriod() {
        val query = EventsApi.EventsParams(Pagination.Page(2, 10), GetEventsQuery(PlaylistSection.PAST, city)).toQueryParams()
        assertEquals(mapOf("pagination" to "limit:10,page:2", "event-period" to "past", "scope" to "city:c1"), query.toMap())
    }

    @Test
    fun aDateFilterSendsOnlyTheBoundsItHas() {
        val from = LocalDateTime.of(2036, 12, 19, 0, 0)
        // With only a start bound, filter[from] is sent and no end parameter appears; the time is
        // written in ISO form with seconds.
        val query = GetEventsQuery(PlaylistSection.UPCOMING, city, GetEventsQuery.DateTimeFilter(from, null)).toQueryParams()
        assertEquals(mapOf("event-period" to "upcoming", "scope" to "city:c1", "filter[from]" to "2036-12-19T00:00:00"), query.toMap())
    }
}
