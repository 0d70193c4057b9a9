/*
 * Applies immutable state changes to feed post items. Each function takes an item and returns a
 * new one, built by copy or the reaction helpers, when its concrete type is one of the listed post
 * kinds; any other type comes back as the same instance. The object holds no state and every
 * result is again a Builder, so calls can be chained. Reactions touch two collections: addReaction
 * appends the type and anonymous flag to reactionApiCalls, while setReaction and removeReaction
 * drop the type from it and add it to or remove it from reactionV2s.
 */
package feed.model

import app.content.ContentItem
import eventlist.EventItem
import app.media.ReactionType
import reactions.copyReactableEntity

object PostStateUpdates {

    /**
     * Each kind needs its own branch because copy exists only on the smart-cast data class, not on
     * Builder. Only connectedWithPage changes; content and reactions carry over.
     */
    fun withLoadingState(item: Builder, connectedWithPage: Boolean): Builder = with(item) { when (this) {
        is Post -> copy(connectedWithPage = connectedWithPage)
        is AlbumResourcePost -> copy(connectedWithPage = connectedWithPage)
        is ArticleResourcePost -> copy(connectedWithPage = connectedWithPage)
        is CityResourcePost -> copy(connectedWithPage = connectedWithPage)
        is ContactFolderResourcePost -> copy(connectedWithPage = connectedWithPage)
        is ContactResourcePost -> copy(connectedWithPage = connectedWithPage)
        is DeletedResourcePost -> copy(connectedWithPage = connectedWithPage)
        is EventResourcePost -> copy(connectedWithPage = connectedWithPage)
        is FileFolderResourcePost -> copy(connectedWithPage = connectedWithPage)
        is FileResourcePost -> copy(connectedWithPage = connectedWithPage)
        is AbstractState -> copy(connectedWithPage = connectedWithPage)
        is PageResourcePost -> copy(connectedWithPage = connectedWithPage)
        is PostResourcePost -> copy(connectedWithPage = connectedWithPage)
        is UnpublishedPost -> copy(connectedWithPage = connectedWithPage)
        else -> this
    } }

    /**
     * copyReactableEntity gets the existing reactionApiCalls plus the (type, isAnonymous) pair;
     * reactionV2s is not passed here.
     */
    fun addReaction(item: Builder, type: ReactionType, isAnonymous: Boolean): Builder = with(item) { when (this) {
        is Post -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is AlbumResourcePost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is ArticleResourcePost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is CityResourcePost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is ContactFolderResourcePost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is ContactResourcePost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is DeletedResourcePost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is EventResourcePost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is FileFolderResourcePost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is FileResourcePost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is AbstractState -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is PageResourcePost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is PostResourcePost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        is UnpublishedPost -> copyReactableEntity(reactionApiCalls + (type to isAnonymous))
        else -> this
    } }

    /**
     * Example: for a type T found in reactionApiCalls, the result lacks T there and has T added to
     * reactionV2s.
     */
    fun setReaction(item: Builder, type: ReactionType): Builder = with(item) { when (this) {
        is Post -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is AlbumResourcePost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is ArticleResourcePost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is CityResourcePost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is ContactFolderResourcePost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is ContactResourcePost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is DeletedResourcePost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is EventResourcePost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is FileFolderResourcePost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is FileResourcePost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is AbstractState -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is PageResourcePost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is PostResourcePost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        is UnpublishedPost -> withReactions(reactionApiCalls - type, reactionV2s + type)
        else -> this
    } }

    /**
     * Same as setReaction on the reactionApiCalls side, but T is also taken out of reactionV2s, so
     * the type ends up in neither collection.
     */
    fun removeReaction(item: Builder, type: ReactionType): Builder = with(item) { when (this) {
        is Post -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is AlbumResourcePost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is ArticleResourcePost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is CityResourcePost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is ContactFolderResourcePost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is ContactResourcePost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is DeletedResourcePost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is EventResourcePost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is FileFolderResourcePost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is FileResourcePost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is AbstractState -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is PageResourcePost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is PostResourcePost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        is UnpublishedPost -> withReactions(reactionApiCalls - type, reactionV2s - type)
        else -> this
    } }

    /**
     * Only EventResourcePost can change; any other item, including other EventItem kinds, comes
     * back unchanged.
     */
    fun withInterestedEvents(item: Builder, interestedEventIds: Set<String>): Builder = with(item) { when (this) {
        // Non-event items return here, before the event-specific branch is tested.
        !is EventItem -> this
        is EventResourcePost -> {
            // Copies only when membership of pageName in the set disagrees with isInterested.
            // Example: set {a}, pageName a, isInterested false gives a copy with interested true;
            // an empty set with isInterested true gives false; a matching flag returns the same
            // instance.
            if (interestedEventIds.contains(pageName) && !isInterested || !interestedEventIds.contains(pageName) && isInterested) {
                copy(interested = interestedEventIds.contains(pageName))
            } else {
                this
            }
        }
        else -> this
    } }

    /**
     * Content is replaced only when newContent is the variant that matches the item's kind. A
     * mismatched pair, such as an EventResourcePost given a ContentItem.Post, returns the item
     * unchanged rather than failing. AbstractState has no branch here, so it is always returned as
     * is.
     */
    fun withContent(item: Builder, newContent: ContentItem): Builder = with(item) { when {
        this is Post && newContent is ContentItem.Post ->
            copy(post = newContent)
        this is AlbumResourcePost && newContent is ContentItem.ResourceItem.Album ->
            copy(post = newContent)
        this is ArticleResourcePost && newContent is ContentItem.ResourceItem.Article ->
            copy(post = newContent)
        this is CityResourcePost && newContent is ContentItem.ResourceItem.City ->
            copy(post = newContent)
        this is ContactFolderResourcePost && newContent is ContentItem.ResourceItem.ContactFolder ->
            copy(post = newContent)
        this is ContactResourcePost && newContent is ContentItem.ResourceItem.Contact ->
            copy(post = newContent)
        this is DeletedResourcePost && newContent is ContentItem.ResourceItem.Deleted ->
            copy(post = newContent)
        this is EventResourcePost && newContent is ContentItem.ResourceItem.Event ->
            copy(post = newContent)
        this is FileFolderResourcePost && newContent is ContentItem.ResourceItem.FileFolder ->
            copy(post = newContent)
        // File items pair with the File2 variant.
        this is FileResourcePost && newContent is ContentItem.ResourceItem.File2 ->
            copy(post = newContent)
        this is PageResourcePost && newContent is ContentItem.ResourceItem.Page ->
            copy(post = newContent)
        this is PostResourcePost && newContent is ContentItem.ResourceItem.PostWithResource ->
            copy(post = newContent)
        this is UnpublishedPost && newContent is ContentItem.ResourceItem.Unpublished ->
            copy(post = newContent)
        else -> this
    } }
}

// The same updates called on the item itself, as the news and group models do.
fun Builder.withLoadingState(connectedWithPage: Boolean) = PostStateUpdates.withLoadingState(this, connectedWithPage)
fun Builder.addReaction(type: ReactionType, isAnonymous: Boolean) = PostStateUpdates.addReaction(this, type, isAnonymous)
fun Builder.setReaction(type: ReactionType) = PostStateUpdates.setReaction(this, type)
fun Builder.removeReaction(type: ReactionType) = PostStateUpdates.removeReaction(this, type)
fun Builder.withInterestedEvents(interestedEventIds: Set<String>) = PostStateUpdates.withInterestedEvents(this, interestedEventIds)
/**
 * Each extension returns Builder, so calls chain, as in
 * item.withContent(c).withLoadingState(true).
 */
fun Builder.withContent(newContent: ContentItem) = PostStateUpdates.withContent(this, newContent)
