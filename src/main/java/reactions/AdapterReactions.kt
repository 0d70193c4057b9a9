package reactions

import adapters.ItemAdapter
import app.listing.Listing
import app.listing.UpdateType
import app.media.ReactionType
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Reaction changes applied to the rows of a feed adapter, as ReactionListHost applies them to a
 * listing: the adapter's rows are that listing.
 */
private fun ItemAdapter.reactionHost(): ReactionListHost = object : ReactionListHost {
    override fun getListing(): Listing = object : Listing {
        override val currentItems: List<Any>
            get() = this@reactionHost.currentItems

        override fun updateItem(item: Any, updateType: UpdateType) {
            (item as? IFlexible<*>)?.let { this@reactionHost.updateItem(it, updateType) }
        }
    }
}

fun applyReactionAdd(adapter: ItemAdapter, entityId: String, reactionType: ReactionType, animated: Boolean) =
    adapter.reactionHost().onReactionApplied(entityId, reactionType, animated)

fun applyReactionRemove(adapter: ItemAdapter, entityId: String, reactionType: ReactionType, animated: Boolean) =
    adapter.reactionHost().onReactionRemoved(entityId, reactionType, animated)

/** A removal that is still in progress. */
fun removeAnimatedReaction(adapter: ItemAdapter, entityId: String, reactionType: ReactionType) =
    adapter.reactionHost().onReactionRemoving(entityId, reactionType)

/** An application that is still in progress. */
fun removeAnimatedReactionFor(adapter: ItemAdapter, entityId: String, reactionType: ReactionType) =
    adapter.reactionHost().onReactionApplying(entityId, reactionType)

fun updateReactionAll(adapter: ItemAdapter, entityId: String, reactionType: ReactionType, animated: Boolean) =
    adapter.reactionHost().updateReactionAll(entityId, reactionType, animated)
