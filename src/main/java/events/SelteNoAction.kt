package events

import app.mycity.vhu.VHUFilterItem

/** What the user does on the city feed, for its view model. */
sealed interface SelteNoAction {

    /** The feed is to show the city cityId. */
    data class CityChanged(val cityId: String) : SelteNoAction

    data object LoadMore : SelteNoAction

    data object Refresh : SelteNoAction

    data class FilterSelected(val filter: VHUFilterItem) : SelteNoAction

    data class ToggleLike(val postId: String, val like: Boolean) : SelteNoAction

    data class ToggleNotifications(val entityId: String, val enabled: Boolean) : SelteNoAction

    data class OpenPost(val pageId: String, val postId: String) : SelteNoAction
}
