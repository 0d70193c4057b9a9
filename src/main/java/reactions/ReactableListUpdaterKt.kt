package reactions

import app.listing.Listing
import app.listing.UpdateType
import app.media.ReactionType
import feed.model.ItemData

/**
 * Host of a listing whose items carry reactions.
 * Changed items are pushed through the listing's updateItem.
 */
interface ReactionListHost {

  fun getListing(): Listing

  /**
   * Updates the reaction on every item bound to the given entity.
   */
  fun updateReactionAll(entityId: String, reaction: ReactionType, animated: Boolean) {
    val items = getListing().currentItems
    items.forEach { listingItem ->
      if (listingItem is BindableItem<*> && listingItem.shows(entityId)) {
        // The animated flag reaches only clearReaction; the listing update type here is always
        // UPDATE.
        val updatedItem = listingItem.clearReaction(entityId, reaction, animated)
        // Items the change leaves equal are not pushed, so the listing gets no needless update.
        if (listingItem.differsFrom(updatedItem)) {
          getListing().updateItem(updatedItem, UpdateType.UPDATE)
        }
      }
    }
  }

  /**
   * Removes a reaction from the items bound to the given entity.
   */
  fun onReactionRemoved(entityId: String, reactionType: ReactionType, animated: Boolean) {
    val items = getListing().currentItems
    items.forEach { listingItem ->
      if (listingItem is BindableItem<*> && listingItem.shows(entityId)) {
        val updatedItem = listingItem.removeReaction(entityId, reactionType, animated)
        if (listingItem.differsFrom(updatedItem)) {
          // The animated flag chooses the update type: UPDATE_ANIMATED when true, UPDATE_REACTION
          // when false.
          when (animated) {
            false ->
              getListing().updateItem(updatedItem, UpdateType.UPDATE_REACTION)
            true ->
              getListing().updateItem(updatedItem, UpdateType.UPDATE_ANIMATED)
          }
        }
      }
    }
  }

  /**
   * Applies a reaction to the items bound to the given entity.
   */
  fun onReactionApplied(entityId: String, reactionType: ReactionType, animated: Boolean) {
    val items = getListing().currentItems
    items.forEach { listingItem ->
      if (listingItem is BindableItem<*> && listingItem.shows(entityId)) {
        val updatedItem = listingItem.addReaction(entityId, reactionType, animated)
        if (listingItem.differsFrom(updatedItem)) {
          when (animated) {
            false ->
              getListing().updateItem(updatedItem, UpdateType.UPDATE_REACTION)
            true ->
              getListing().updateItem(updatedItem, UpdateType.UPDATE_ANIMATED)
          }
        }
      }
    }
  }

  /**
   * Removal of a reaction that is still in progress.
   */
  fun onReactionRemoving(entityId: String, reactionType: ReactionType) {
    // An in-progress removal clears the type on all bound items, the same path as an in-progress
    // application.
    updateReactionAll(entityId, reactionType, animated = true)
  }

  /**
   * Application of a reaction that is still in progress.
   */
  fun onReactionApplying(entityId: String, reactionType: ReactionType) {
    // Uses the same clearing path as onReactionRemoving, with animated set to true.
    updateReactionAll(entityId, reactionType, animated = true)
  }
}

/** A post's row is found by its post's id (a post row's own id is its page's); another item by its id. */
private fun BindableItem<*>.shows(entityId: String) = ((entity as? ItemData)?.postId ?: entity.id) == entityId
