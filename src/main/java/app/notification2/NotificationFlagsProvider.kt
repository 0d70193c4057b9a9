/*
 * Turns two boolean flags and a notification selection into an events request's query parameters,
 * with the booleans written as "true" or "false" and the selection as its value.
 */
package app.notification2

import app.messages.NotificationSelection
import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

class NotificationFlagsProvider(
    private val clearBadgeCount: Boolean,
    private val markAsRead: Boolean,
    private val status: NotificationSelection
) : EventsQuery {

    override fun toQueryParams() = QueryParameterMap().apply {
        put("clear-badge-count", clearBadgeCount.toString())
        put("mark-as-read", markAsRead.toString())
        put("status", status.value)
    }
}
