/*
 * Describes an events request as a period, a scope and an optional date window, and turns it into
 * query parameters for the EventsQuery contract. Period and scope are always sent, and each date
 * bound is sent only when the filter and that bound are both non-null.
 */
package app.events3

import app.config.TimeZones
import app.media.PlaylistSection
import app.pagination.EventsQuery
import app.pagination.QueryParameter
import app.pagination.QueryParameterMap
import event.EventScope
import java.time.LocalDateTime

data class GetEventsQuery(
    val period: PlaylistSection,
    val scope: EventScope,
    val dateTimeFilter: DateTimeFilter? = null,
) : EventsQuery {

    /** A section of an owner's events, under the names the past-events list gives them. */
    constructor(section: PlaylistSection, owner: EventScope) : this(period = section, scope = owner)

    override fun toQueryParams(): QueryParameterMap =
        QueryParameterMap().apply {
            putParameters(QueryParameter("event-period", period.string))
            putParameters(QueryParameter("scope", scope.toString()))

            // A null filter or a null startDate adds no filter[from] key, which leaves the range
            // open at that end.
            dateTimeFilter?.startDate?.let { from ->
                putParameters(
                    QueryParameter(
                        key = "filter[from]",
                        value = TimeZones.DateFormats.FixedFormats.isoDateTime.format(from)
                    )
                )
            }

            // The upper bound follows the same rule, so either bound can be sent on its own.
            dateTimeFilter?.endDate?.let { to ->
                putParameters(
                    QueryParameter(
                        key = "filter[to]",
                        value = TimeZones.DateFormats.FixedFormats.isoDateTime.format(to)
                    )
                )
            }
        }

    data class DateTimeFilter(
        val startDate: LocalDateTime?,
        val endDate: LocalDateTime?
    )
}
