package com.evtevan.v2.features.search.domain.model

/**
 * A query the user searched for before.
 */
data class RecentSearch(
    val query: String
)
