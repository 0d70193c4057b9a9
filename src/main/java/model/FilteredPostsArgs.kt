package model

import feed.model.PageCategory

/** The posts of one category of a connection's feed, with the category's title. */
data class FilteredPostsArgs(val filter: Filter, val title: String, val filterKey: String) {

    sealed interface Filter {
        /** The feed of the connection with entityId: a city. */
        data class Connection(val entityId: String) : Filter
    }

    fun toPageCategory(): PageCategory = when (filter) {
        is Filter.Connection -> PageCategory(PageCategory.EntityScope.CityScope(filter.entityId), filterKey, title)
    }
}
