/*
 * Feed record for a file-folder resource post that meets ItemRecord by reading its identifiers and
 * dates from the wrapped post and forwarding each with* call to another Builder method. Reaction
 * state lives in reactionApiCalls and reactions. withReactions is the one method here that
 * produces a changed record, through a data-class copy. The identity and date fields are set once
 * at construction from post, so each copy reads them again from the post it carries.
 */
package feed.model

import app.content.ContentItem
import app.content.PostInteractionData
import app.insights.StatEvent
import app.media.ReactionType
import java.time.ZonedDateTime

data class FileFolderResourcePost internal constructor(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val extendable: Boolean,
    override val isAdminOfPage: Boolean,
    override val isSuperAdmin: Boolean,
    override val reactionApiCalls: Map<ReactionType, Boolean>,
    override val post: ContentItem.ResourceItem.FileFolder,
    override val reactions: Set<ReactionType>,
    override val recommended: Boolean,
    override var extended: Boolean,
    override val screen: StatEvent.Screen
) : ItemRecord {
    /**
     * postId and postOwnerId both come from post.title, while postType comes from post.name.
     */
    override val postId: String = post.title
    val postType = post.name
    val postOwnerId = post.title
    override fun withStartTime(reaction: ReactionType): Builder {
        return setReaction(reaction)
    }

    override fun getItemId(): String {
        return super.getItemId()
    }

    override fun withTags(tags: Set<String>): Builder {
        return withInterestedEvents(tags)
    }

    override fun buildEvents(screen: StatEvent.Screen): List<StatEvent> {
        return super.buildEvents(screen)
    }

    override fun withTime(reaction: ReactionType, showEffect: Boolean): Builder {
        return addReaction(reaction, showEffect)
    }

    override val payload: PostInteractionData?
        get() = super.payload


    // Falls back to the current time when the post has no start time
    val postCreatedAt: ZonedDateTime = post.startedAt ?: ZonedDateTime.now()
    /**
     * A post without endedAt leaves this null, meaning it has no expiry.
     */
    val postExpiredAt: ZonedDateTime? = post.endedAt


    override fun withActive(value: Boolean): Builder {
        return withLoadingState(value)
    }

    override fun withStatus(content: ContentItem): Builder {
        return withContent(content)
    }

    override fun withEndTime(reaction: ReactionType): Builder {
        return removeReaction(reaction)
    }


    override fun screenInfo(): StatEvent.PostContext {
        return super.screenInfo()
    }

    override fun isReactionSet(reaction: ReactionType) = super.isReactionSet(reaction)

    /**
     * Replaces only the two reaction fields. Every other constructor value, including the current
     * value of the mutable extended flag, carries over into the new instance.
     */
    override fun withReactions(
        reactionApiCalls: Map<ReactionType, Boolean>,
        reactions: Set<ReactionType>,
    ): FileFolderResourcePost {
        return copy(reactionApiCalls = reactionApiCalls, reactions = reactions)
    }
}
