/*
 * Applies or clears the user's reaction on a post inside a PostStore's current feed state,
 * building a new FeedProvider copy rather than editing in place. addReaction and removeReaction
 * read store.current and pass update a lambda. That lambda casts the node to FeedProvider and
 * hands it to the matching helper.
 */
package app.imaging

import app.content.UserPostReactions
import app.media.ReactionType
import feed.model.clearReactionOnPost
import feed.model.setReactionOnPost

object PostReactionUpdates {

    fun addReaction(store: PostStore, postId: String, reactionType: ReactionType) {
        val previous = store.current
        val previousReactions = previous.userReactions
        // Every node given to the lambda must be a FeedProvider, or the cast throws.
        store.update(previous) { node ->
            val provider = node as FeedProvider
            addReactionToPost(provider, postId, reactionType, provider.userReactions, provider)
        }
    }

    fun removeReaction(store: PostStore, postId: String, reactionType: ReactionType) {
        val previous = store.current
        val previousReactions = previous.userReactions
        store.update(previous) { node ->
            val provider = node as FeedProvider
            removeReactionFromPost(provider, postId, reactionType, provider.userReactions, provider)
        }
    }

    /**
     * Updates two things together: the reaction on the matching item, and the post ids in the
     * user's reactions.
     */
    fun addReactionToPost(
        provider: FeedProvider,
        postId: String,
        reactionType: ReactionType,
        reactions: UserPostReactions?,
        node: FeedProvider,
    ): FeedProvider {
        // When reactions is null the copy's reactions stay null. Otherwise postId is added: ids
        // holding p0 become ids holding p0 and p1 when p1 is added.
        return provider.copyWith(
            items = provider.items.setReactionOnPost(postId, reactionType),
            reactions = reactions?.copy(postIds = reactions.postIds + postId)
        )
    }

    fun removeReactionFromPost(
        provider: FeedProvider,
        postId: String,
        reactionType: ReactionType,
        reactions: UserPostReactions?,
        node: FeedProvider,
    ): FeedProvider {
        // Removing a post id that is not present gives a copy with the same ids; null reactions
        // stay null.
        return provider.copyWith(
            items = provider.items.clearReactionOnPost(postId, reactionType),
            reactions = reactions?.copy(postIds = reactions.postIds - postId)
        )
    }
}
