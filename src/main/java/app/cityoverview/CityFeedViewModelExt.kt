package app.cityoverview

import app.account.requests.UserPermissionsUseCase
import app.either.Either
import app.either.map
import app.failure.Failure
import app.feed.FeedEvent
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.imaging.InterestDispatcher
import app.imaging.PostEventBus
import app.media.ReactionType
import app.media.Shareable
import app.model.permission.Entity
import app.model.permission.UserPermissions
import app.model4.City
import app.model4.Page
import app.content.ContentItem
import android.view.View

/* The names under which the city feed's view model reads the members of the classes it uses. */

/** The signed-in user's permissions; a user without any has empty ones. */
suspend fun UserPermissionsUseCase.execute(params: Unit): Either<Failure, UserPermissions> =
    execute(UserPermissionsUseCase.Request.Value).map {
        it.userPermissions ?: UserPermissions(emptyList(), emptyList(), emptyList(), emptyList())
    }

/** The pages that the user manages. */
val UserPermissions.managedPageIds: List<Entity.Page> get() = pagesPermissions

/** Whether the user administrates a city. */
val UserPermissions.isCityAdmin: Boolean get() = citiesPermissions.isNotEmpty()

/** The permissions that a city's feed reads: the user's own. */
val UserPermissions.cityPermissions: UserPermissions get() = this

val UserPermissions.pageIds: List<Entity.Page> get() = pagesPermissions

/** A user may post as a page only where they manage one. */
val UserPermissions.canCreatePosts: Boolean get() = pagesPermissions.isNotEmpty()

/** The id of the city's own page. */
val City.pageId: String get() = cityPage.id

/** The city's feed categories: its channels. */
val City.categories: List<Page> get() = channels.filterIsInstance<Page>()

/** The share pop-up's anchor and the shared item, under the names the view model reads. */
val OpenSharePopUp.itemId: View get() = anchor

val OpenSharePopUp.title: Shareable get() = shareable

val OpenPageSelectionPopUp.postId: Shareable get() = shareable

val OpenCreateResourcePost.pageId: String get() = entityId

val OpenCreateResourcePost.resourceType: Shareable get() = shareable

val FeedEvent.PostModified.post: ContentItem get() = newContent

fun InterestDispatcher.notifyInterested(eventId: String) = notifyInterestApplied(eventId)

fun InterestDispatcher.notifyUninterested(eventId: String) = notifyInterestRemoved(eventId)

fun PostEventBus.notifyReactionAdded(postId: String, reactionType: ReactionType) = notifyReactionApplied(postId, reactionType)
