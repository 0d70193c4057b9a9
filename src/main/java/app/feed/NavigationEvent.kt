package app.feed

import android.view.View
import app.media.Shareable
import posts.PostsEvent

/**
 * Navigation that a feed screen performs for its view model: the share pop-up, or a new post about
 * a shareable item.
 */
sealed interface NavigationEvent : FeedEvent, FeedEvent2, PostsEvent, feedevents.PostDetailEvent, cityevents.CityDetailEvent {
    /** Opens a post's detail screen. */
    sealed interface ToDetail : NavigationEvent {
        val id: String

        data class ReadOnly(override val id: String) : ToDetail

        /** The detail for editing: whether the user may moderate it, and the post as it is shown. */
        data class Editable(override val id: String, val canModerate: Boolean, val payload: app.content.ContentItem?) : ToDetail
    }

    /**
     * The steps of marking an event of an event list as interesting, or dropping that mark, that
     * the list's view model passes on to its screen: the request is running, it went through
     * (ShowMessage: marked, Navigate: mark dropped), or it failed. Each names the event by its id.
     * The event detail's steps (InterestEvent) belong here too.
     */
    sealed interface EventInterest : NavigationEvent

    /** The steps of the upcoming-events list. */
    sealed interface EventListInterest : EventInterest, EventListState

    data class InterestMarking(val eventId: String) : EventListInterest

    data class Navigate(val route: String) : EventListInterest

    data class UnmarkingInterest(val eventId: String) : EventListInterest

    data class ShowMessage(val message: String) : EventListInterest

    data class ActionFailed(val eventId: String) : EventListInterest

    /** Opens a feed item of this id and type. */
    data class ToItem(val itemId: String, val itemType: String) : NavigationEvent

    data class Share(val anchor: View, val shareable: Shareable) : NavigationEvent

    sealed interface PostCreation : NavigationEvent {
        data class PageSelection(val shareable: Shareable) : PostCreation

        data class CreateResourcePost(
            val entityId: String,
            val canCreatePosts: Boolean,
            val shareable: Shareable
        ) : PostCreation
    }

    /** The names that the city feed gives the share steps; each gives the step above. */
    companion object {
        fun SharePopUp(anchor: View, shareable: Shareable): NavigationEvent = Share(anchor, shareable)
    }

    object Resource {
        fun PageSelection(shareable: Shareable): NavigationEvent = PostCreation.PageSelection(shareable)

        fun Create(entityId: String, canCreatePosts: Boolean, shareable: Shareable): NavigationEvent =
            PostCreation.CreateResourcePost(entityId, canCreatePosts, shareable)
    }
}
