/*
 * Feed record for a single-file resource post, built like the folder variant but also implementing
 * Identifiable. Identifiers and dates come from the wrapped post at construction. Each with* call
 * forwards to another Builder method, and withReactions returns a copy with new reaction state.
 * Because two supertypes both supply isReactionSet, this class states which one it uses.
 */
package feed.model

import app.content.ContentItem
import app.content.PostInteractionData
import app.insights.StatEvent
import app.media.ReactionType
import java.time.ZonedDateTime
import reactions.Identifiable

data class FileResourcePost internal constructor(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val post: ContentItem.ResourceItem.File2,
    override val extendable: Boolean,
    override val isAdminOfPage: Boolean,
    override val isSuperAdmin: Boolean,
    override val reactionApiCalls: Map<ReactionType, Boolean>,
    override val reactions: Set<ReactionType>,
    override val recommended: Boolean,
    override var extended: Boolean,
    override val screen: StatEvent.Screen
) : ItemRecord, Identifiable {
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

    /**
     * Uses the Identifiable implementation. Since both ItemRecord and Identifiable supply this
     * member, a bare super call would not compile.
     */
    override fun isReactionSet(reaction: ReactionType): Boolean {
        return super<Identifiable>.isReactionSet(reaction)
    }

    /**
     * Data-class equality covers every constructor value, extended included, so two records that
     * differ only in that flag are unequal.
     */
    override fun withReactions(
        reactionApiCalls: Map<ReactionType, Boolean>,
        reactions: Set<ReactionType>,
    ): FileResourcePost {
        return copy(reactionApiCalls = reactionApiCalls, reactions = reactions)
    }
}
