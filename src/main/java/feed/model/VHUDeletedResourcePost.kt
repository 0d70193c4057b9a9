/*
 * Represents a deleted resource post as a feed record through the ItemRecord and Identifiable
 * interfaces. Title, name and dates are read from the post once, during construction. The
 * interface getters return those captured values or constructor fields. Reaction updates go
 * through withReactions, which returns a changed copy. The remaining with-methods pass their
 * argument to a helper and return that helper's Builder.
 */
package feed.model

import app.insights.StatEvent.Screen
import app.content.ContentItem
import app.content.PostInteractionData
import app.media.ReactionType
import java.time.ZonedDateTime
import reactions.Identifiable
import reactions.isReactionSet

/**
 * extended is the one var property. Because it is in the data class constructor, it takes part in
 * equals and hashCode, so setting it changes how this record compares.
 */
data class DeletedResourcePost(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val extendable: Boolean,
    override val isAdminOfPage: Boolean,
    override val isSuperAdmin: Boolean,
    override val reactionApiCalls: Map<ReactionType, Boolean>,
    override val post: ContentItem.ResourceItem.Deleted,
    override val reactions: Set<ReactionType>,
    override val recommended: Boolean,
    override var extended: Boolean,
    override val screen: Screen,
) : ItemRecord, Identifiable {
    private val postTitle: String = post.title
    private val postName: String = post.name
    override val summary: String = post.title
    /**
     * Each construction reruns this, and so does each copy, so a post without startedAt gets the
     * time the record or its copy was made.
     */
    private val createdDate: ZonedDateTime = post.startedAt ?: ZonedDateTime.now()
    /**
     * createdAt returns this end time, while updatedAt returns the start-derived time. createdAt
     * is null when the post has no endedAt.
     */
    private val date: ZonedDateTime? = post.endedAt

    override val status get() = post
    override val id: String get() = postName
    override val slug: String? get() = cityId
    fun getDeepLink(): String = getItemId()
    override val title: String get() = postTitle
    /**
     * The interface accessors return differently named fields. For example, isActive reports
     * connectedWithPage and isVerified reports extended.
     */
    override val isActive: Boolean get() = connectedWithPage
    override val isOpen: Boolean get() = recommended
    override val isSelected: Boolean get() = extendable
    override val isFavorite: Boolean get() = isAdminOfPage
    override val isPinned: Boolean get() = isSuperAdmin
    override val isVerified: Boolean get() = extended
    override val updatedAt: ZonedDateTime get() = createdDate
    override val createdAt: ZonedDateTime? get() = date
    override val sort: Screen get() = screen
    override val payload: PostInteractionData get() = toNotificationData()
    override fun getItems(screen: Screen): List<app.insights.StatEvent> = buildEvents(screen)

    fun hasReaction(reaction: ReactionType): Boolean = isReactionSet(reaction)

    fun toScreenModel() = toScreenEvent()

    /**
     * copy keeps every other field, including the current value of extended.
     */
    override fun withReactions(
        reactionApiCalls: Map<ReactionType, Boolean>,
        reactions: Set<ReactionType>,
    ): DeletedResourcePost =
        copy(reactionApiCalls = reactionApiCalls, reactions = reactions)

    override fun withStatus(p: ContentItem): Builder = withContent(p)

    override fun withActive(value: Boolean): Builder = withLoadingState(value)

    override fun withTags(tags: Set<String>): Builder = withInterestedEvents(tags)

    override fun withStartTime(reaction: ReactionType): Builder = setReaction(reaction)

    override fun withEndTime(reaction: ReactionType): Builder = removeReaction(reaction)

    override fun withTime(reaction: ReactionType, value: Boolean): Builder = addReaction(reaction, value)
}
