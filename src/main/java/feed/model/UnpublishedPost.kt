/*
 * Wraps an unpublished content item as a resource list entry and maps its constructor values onto
 * the member names of ResourceItem and Identifiable. Most members are read once when the instance
 * is built. Four members are getters that are re-evaluated on every read. The with… methods
 * forward to helper functions or to copy(), so they return new instances instead of changing this
 * one.
 */
package feed.model

import app.content.ContentItem
import app.insights.StatEvent
import app.media.ReactionType
import reactions.Identifiable
import reactions.isReactionSet
import java.time.ZonedDateTime

/**
 * Временный (нет публикации), но созданный ресурс
 */
data class UnpublishedPost(
        override val cityId: String?,
        override val connectedWithPage: Boolean,
        override val extendable: Boolean,
        override val isAdminOfPage: Boolean,
        override val isSuperAdmin: Boolean,
        override val reactionApiCalls: Map<ReactionType, Boolean>,
        override val post: ContentItem.ResourceItem.Unpublished,
        override val reactions: Set<@JvmSuppressWildcards ReactionType>,
        override val recommended: Boolean,
        override var extended: Boolean,
        override val screen: StatEvent.Screen
) : ResourceItem<ContentItem.ResourceItem.Unpublished>,
        Identifiable {

    /**
     * If the post has no start time, the current time is taken once when the instance is built.
     * Because copy() runs the constructor again, each copy of such a post gets a new timestamp.
     */
    private val startedAtOrNow = post.startedAt ?: ZonedDateTime.now()
    private val endedAt = post.endedAt
    private val ownerId = post.name
    private val postCode = post.title

    /**
     * Members without get() keep the values they had at construction. Later changes to the mutable
     * extended field do not reach them.
     */
    override val sort = screen
    override val id = ownerId
    override val status = post
    override val caption get() = getItemId()
    override val slug = cityId
    override val name = postCode
    override val createdAt = endedAt
    override val payload get() = toNotificationData()
    override val postId = id
    override val screenState get() = toScreenEvent()
    override val updatedAt = startedAtOrNow
    override val isOpen = recommended
    override val isSelected = extendable
    override val isFavorite = isAdminOfPage
    override val isActive = connectedWithPage
    override val isPinned = isSuperAdmin
    /**
     * This getter reads extended on every call, so it follows any later assignment to that var.
     */
    override val isVerified get() = extended

    override fun withActive(value: Boolean) = withLoadingState(value)

    override fun withEndTime(reaction: ReactionType) = removeReaction(reaction)

    /**
     * Replaces both reaction collections together through copy() and keeps every other field as it
     * is.
     */
    override fun withReactions(
            reactionApiCalls: Map<ReactionType, Boolean>,
            reactions: Set<ReactionType>
    ) = copy(
            reactions = reactions,
            reactionApiCalls = reactionApiCalls
    )

    override fun listForScreen(screen: StatEvent.Screen) = buildEvents(screen)

    override fun withTime(time: ReactionType, shouldSet: Boolean) = addReaction(time, shouldSet)

    override fun withStartTime(reaction: ReactionType) = setReaction(reaction)

    override fun withStatus(status: ContentItem) = withContent(status)

    override fun withTags(items: Set<String>) = withInterestedEvents(items)

    override fun isAllowedFor(reactions: ReactionType) = isReactionSet(reactions)

    /**
     * Lists every constructor field in declaration order under a fixed prefix in place of the
     * generated text. The generated equals and hashCode still include extended.
     */
    override fun toString() = "VHUUnpublishedResourcePost(cityId=" + cityId + ", connectedWithPage=" + connectedWithPage +
            ", extendable=" + extendable + ", isAdminOfPage=" + isAdminOfPage + ", isSuperAdmin=" + isSuperAdmin +
            ", reactionApiCalls=" + reactionApiCalls + ", post=" + post + ", reactions=" + reactions +
            ", recommended=" + recommended + ", extended=" + extended + ", screen=" + screen + ")"
}
