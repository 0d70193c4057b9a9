/*
 * Turns each feed filter choice into query parameters, each call building a new map. Every case
 * sets the "filter[filter][type]" key to its own value. The two category cases also add a key with
 * their ids. Since the interface is sealed, a when over it can cover every case.
 */
package app.feed.model

import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

sealed interface PageFilter : EventsQuery {
    /**
     * As a data object it has no state, so every call gives the same single entry.
     */
    data object OfficialPagesFilter : PageFilter {
        override fun toQueryParams(): QueryParameterMap =
            QueryParameterMap().apply {
                put("filter[filter][type]", "official-pages")
            }
    }

    data object CityPageFilter : PageFilter {
        override fun toQueryParams(): QueryParameterMap =
            QueryParameterMap().apply {
                put("filter[filter][type]", "city-page")
            }
    }

    data object ExternalNewsFilter : PageFilter {
        override fun toQueryParams(): QueryParameterMap =
            QueryParameterMap().apply {
                put("filter[filter][type]", "external-news")
            }
    }

    /**
     * The ids are typed List<*>, so each element's toString goes into the value; listOf(3, 7)
     * gives "3,7".
     */
    data class PageCategoriesFilter(val categoryIds: List<*>) : PageFilter {
        override fun toQueryParams(): QueryParameterMap =
            QueryParameterMap().apply {
                put("filter[filter][type]", "page-categories")
                put("filter[filter][pageCategories]", categoryIds.joinToString(","))
            }
    }

    /**
     * Joins ids as PageCategoriesFilter does, under the postCategories key instead.
     */
    data class PostCategoriesFilter(val categoryIds: List<*>) : PageFilter {
        override fun toQueryParams(): QueryParameterMap =
            QueryParameterMap().apply {
                put("filter[filter][type]", "post-categories")
                put("filter[filter][postCategories]", categoryIds.joinToString(","))
            }
    }
}
