package citydetail

import app.content.PostCategory
import app.media.ReactionType
import app.mycity.vhu.VHUFilterItem as FilterItem
import citycards.CityCard
import shortcutmodels.ShortcutModel
import updates.ItemUpdate

/**
 * What the city feed shows: the city's card and header sections, the feed filters and the
 * reactions the user gave on this screen.
 */
data class CityDetailState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val cityCard: CityCard? = null,
    /** The city's own shortcut group; empty until the city has loaded. */
    val headerTab: ShortcutModel.Group = ShortcutModel.Group("", ""),
    val upcomingEvents: List<PostCategory> = emptyList(),
    val recentPages: List<PostCategory> = emptyList(),
    val shortcuts: List<ItemUpdate> = emptyList(),
    val filters: List<FilterItem> = emptyList(),
    val feedFilter: FilterItem? = null,
    val reactions: Map<String, ReactionType> = emptyMap(),
) {
    /** The reaction the user gave the post on this screen, if any. */
    fun likedData(postId: String): ReactionType? = reactions[postId]
}
