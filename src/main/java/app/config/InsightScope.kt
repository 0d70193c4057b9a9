/*
 * Describes the three scopes an insights events query can be narrowed to: a user, a city or a
 * page, each carrying one id. Each scope builds a fresh query map with a single "scope" entry of
 * the form kind:id.
 */
package app.config

import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

sealed interface InsightScope : EventsQuery {
    data class UserScope(val id: String) : InsightScope {
        override fun toQueryParams(): QueryParameterMap =
            app.pagination.QueryParameterMap().apply {
                // With id "42" the entry is scope=user:42.
                put("scope", "user:$id")
            }

        override fun toString(): String =
            "User(id=$id)"
    }

    data class CityScope(val id: String) : InsightScope {
        override fun toQueryParams(): QueryParameterMap =
            app.pagination.QueryParameterMap().apply {
                put("scope", "city:$id")
            }

        override fun toString(): String =
            "City(id=$id)"
    }

    data class PageScope(val id: String) : InsightScope {
        override fun toQueryParams(): QueryParameterMap =
            app.pagination.QueryParameterMap().apply {
                put("scope", "page:$id")
            }

        override fun toString(): String =
            "Page(id=$id)"
    }
}
