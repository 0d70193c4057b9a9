/*
 * Query parameters holding only the official-notice period. It starts from an empty map, so unlike
 * NoticeListRequest it adds no pagination parameters.
 */
package notices.request

import app.media.PlaylistSection
import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

class NoticePeriodParams(
    val cityId: String,
    private val period: PlaylistSection
) : EventsQuery {
    override fun toQueryParams(): QueryParameterMap =
        QueryParameterMap().also { map ->
            map["official-notice-period"] = period.string
        }
}
