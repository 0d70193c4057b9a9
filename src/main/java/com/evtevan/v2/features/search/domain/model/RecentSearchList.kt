package com.evtevan.v2.features.search.domain.model

/**
 * The user's recent searches, newest first as the server sends them.
 */
data class RecentSearchList(
    val searches: List<RecentSearch>
)
