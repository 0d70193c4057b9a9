package events

import app.mycity.vhu.VHUFilterItem

/** What the user does on the city feed, for its view model. */
sealed interface CityFeedAction {

    /** The feed is to show the city cityId. */
    data class CityChanged(val cityId: String) : CityFeedAction

    data object LoadMore : CityFeedAction

    data object Refresh : CityFeedAction

    data class FilterSelected(val filter: VHUFilterItem) : CityFeedAction

    data class ToggleLike(val postId: String, val like: Boolean) : CityFeedAction

    data class ToggleNotifications(val entityId: String, val enabled: Boolean) : CityFeedAction

    data class OpenPost(val pageId: String, val postId: String) : CityFeedAction
}
