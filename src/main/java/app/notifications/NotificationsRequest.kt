/*
 * Builds the query parameters for a notification list from a pagination setting plus notification
 * flags.
 */
package app.notifications

import app.notification2.NotificationFlagsProvider
import app.pagination.EventsQuery
import app.pagination.Pagination
import app.pagination.QueryParameterMap

data class NotificationsRequest(
    private val paginationParameter: Pagination,
    private val query: NotificationFlagsProvider
) : EventsQuery {
    /**
     * Starts from the pagination map and merges the flag provider's parameters into it.
     */
    override fun toQueryParams(): QueryParameterMap {
        return paginationParameter.toQueryParams()
            .putAllParameters(query.toQueryParams())
    }

    override fun toString(): String =
        "Notifications(paginationParameter=$paginationParameter, query=$query)"
}
