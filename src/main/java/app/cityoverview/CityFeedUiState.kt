package app.cityoverview

import app.content.UserPostReactions
import app.model.permission.UserPermissions
import app.model4.City
import app.mycity.vhu.VHUFilterItem
import app.shortcuts.model.ShortcutTree
import feed.model.Builder

/**
 * The state of the city feed (CityFeedViewModel): the selected city with its shortcuts, category
 * filters, the city page's own posts and the feed, marked with the user's interests, connections,
 * reactions and permissions.
 */
data class CityFeedUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val cityId: String? = null,
    val city: City? = null,
    val filters: List<VHUFilterItem> = emptyList(),
    val feedItems: List<Builder> = emptyList(),
    val officialPostItems: List<Builder> = emptyList(),
    val connectedPageIds: Set<String> = emptySet(),
    val interestedEventIds: Set<String> = emptySet(),
    val reactions: UserPostReactions? = null,
    val shortcutTree: ShortcutTree.Content? = null,
    val permissions: UserPermissions? = null,
)
