/*
 * Lists the actions a post can raise, each carrying post, page, event or entity ids plus a
 * reaction type or a follow or interest flag. The first four cases override toString with short
 * labels. The later ones, marked as the detail screens' actions, keep the generated data-class
 * toString. Being sealed, a when over PostAction can cover every case.
 */
package app.feed

import app.media.ReactionType

sealed interface PostAction {
    data class PostCreatedAction(
        val pageId: String,
        val postId: String,
    ) : PostAction {
        override fun toString(): String = "PostCreated(pageId=$pageId, postId=$postId)"
    }

    /**
     * Prints as ApplyReaction, without the Action suffix, like its three siblings.
     */
    data class ApplyReactionAction(
        val postId: String,
        val reactionType: ReactionType,
    ) : PostAction {
        override fun toString(): String =
            "ApplyReaction(postId=$postId, reactionType=$reactionType)"
    }

    data class RemoveReactionAction(
        val postId: String,
        val reactionType: ReactionType,
    ) : PostAction {
        override fun toString(): String =
            "RemoveReaction(postId=$postId, reactionType=$reactionType)"
    }

    data class ToggleInterestedAction(
        val eventId: String,
        val interested: Boolean,
    ) : PostAction {
        override fun toString(): String =
            "ToggleInterested(eventId=$eventId, interested=$interested)"
    }

    // The post detail screens' actions.

    data class AddReaction(val postId: String, val reactionType: ReactionType) : PostAction

    data class ChangeReaction(val postId: String, val reactionType: ReactionType) : PostAction

    data class ChangeFollow(val entityId: String, val isFollowed: Boolean) : PostAction

    /** A post's action button, e.g. to open its page. */
    data class Select(val pageId: String, val postId: String) : PostAction

    data class React(val postId: String, val reactionType: ReactionType) : PostAction

    /**
     * Has the same fields as RemoveReactionAction but is a separate type, so the two are never
     * equal even when their values match; React and ToggleInterest likewise stand apart from their
     * earlier counterparts.
     */
    data class RemoveReaction(val postId: String, val reactionType: ReactionType) : PostAction

    data class ToggleInterest(val eventId: String, val interested: Boolean) : PostAction
}
