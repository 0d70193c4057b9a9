package cityevents

import app.content.ContentItem
import app.content.PostCategory
import app.media.Shareable
import app.mycity.vhu.VHUFilterItem as FilterItem
import citycards.CityCard
import shortcutmodels.ShortcutModel
import updates.ItemUpdate

/**
 * One-off events of the city feed, sent after the state they change has been reduced. The feeds'
 * navigation events (NavigationEvent) are among them.
 */
interface CityDetailEvent {

    data object LoadFailed : CityDetailEvent

    data class PostRemoved(val postId: String) : CityDetailEvent

    data class PostUpdated(val postId: String, val post: ContentItem) : CityDetailEvent

    data class Reloaded(
        val card: CityCard,
        val headerTab: ShortcutModel.Group,
        val upcomingEvents: List<PostCategory>,
        val recentPages: List<PostCategory>,
        val shortcuts: List<ItemUpdate>,
    ) : CityDetailEvent

    data class LoadingStateChanged(val isLoading: Boolean) : CityDetailEvent

    data class PostsLoaded(val posts: List<ContentItem>) : CityDetailEvent

    data class PinChanged(val postId: String, val isPinned: Boolean) : CityDetailEvent

    data class PostChanged(val post: ContentItem) : CityDetailEvent

    data class CommentCountChanged(val postId: String, val count: Int) : CityDetailEvent

    /** The city page's current posts, shown as the city's official posts. */
    data class OfficialPostsLoaded(val posts: List<ContentItem>) : CityDetailEvent

    data class FeedRefreshed(val posts: List<ContentItem>, val filters: List<FilterItem>) : CityDetailEvent

    data class SaveChanged(val postId: String, val isSaved: Boolean) : CityDetailEvent

    /** The connect row's state: a request under way, or the connection as the server now has it. */
    data class ConnectionChanged(val isConnected: Boolean, val isDoingApiCall: Boolean) : CityDetailEvent
}

data class UpcomingEventsUpdated(val events: List<PostCategory>) : CityDetailEvent

data class PagesUpdated(val pages: List<PostCategory>) : CityDetailEvent

data class ShortcutsUpdated(val shortcuts: List<ItemUpdate>) : CityDetailEvent

data class CategoriesUpdated(val categories: List<PostCategory>) : CityDetailEvent

data class HeaderInfoUpdated(val info: CityCard) : CityDetailEvent

/** Asks the user to log in before an action that needs an account. */
sealed interface LoginEvent : CityDetailEvent {

    sealed interface Prompt : LoginEvent {

        data object Default : Prompt

        data class WithMessage(val title: String, val message: String) : Prompt
    }
}

/** Opens the share options for a post or the city. */
data class ShareEvent(val anchor: android.view.View, val shareable: Shareable) : CityDetailEvent
