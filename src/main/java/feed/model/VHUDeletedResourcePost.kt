package feed.model

import app.insights.StatEvent.Screen
import app.content.ContentItem
import app.content.PostInteractionData
import app.media.ReactionType
import java.time.ZonedDateTime
import reactions.Identifiable
import reactions.isReactionSet

data class DeletedResourcePost(
    private val cityId: String?,
    private val connectedWithPage: Boolean,
    private val extendable: Boolean,
    private val isAdminOfPage: Boolean,
    private val isSuperAdmin: Boolean,
    private val reactionApiCalls: Map<ReactionType, Boolean>,
    private val post: ContentItem.ResourceItem.Deleted,
    private val reactions: Set<ReactionType>,
    private val recommended: Boolean,
    private var extended: Boolean,
    private val screen: Screen,
) : ItemRecord, Identifiable {
    private val title: String = post.title
    private val name: String = post.name
    override val summary: String = post.title
    /**
     * Falls back to the current time when startedAt is null. copy() reruns these initializers, so
     * every copy gets a fresh timestamp.
     */
    private val createdDate: ZonedDateTime = post.startedAt ?: ZonedDateTime.now()
    private val date: ZonedDateTime? = post.endedAt

    override fun getStatus() = post
    override fun getId(): String = name
    override fun getSlug(): String? = cityId
    override fun getDeepLink(): String = getItemId()
    override fun getTitle(): String = title
    /**
     * The interface accessors return differently named fields. For example, isActive() reports
     * connectedWithPage and isVerified() reports extended.
     */
    override fun isActive(): Boolean = connectedWithPage
    override fun isOpen(): Boolean = recommended
    override fun isSelected(): Boolean = extendable
    override fun isFavorite(): Boolean = isAdminOfPage
    override fun isPinned(): Boolean = isSuperAdmin
    override fun isVerified(): Boolean = extended
    override fun getUpdatedAt(): ZonedDateTime = createdDate
    override fun getCreatedAt(): ZonedDateTime? = date
    override fun getSort(): Screen = screen
    override fun getPayload(): PostInteractionData = toNotificationData()
    override fun getItems(screen: Screen): List<ItemType> = buildEvents(screen)

    override fun getReactions(): Set<ReactionType> = reactions

    override fun getReactionApiCalls(): Map<ReactionType, Boolean> = reactionApiCalls

    override fun hasReaction(reaction: ReactionType): Boolean = isReactionSet(reaction)

    fun toScreenModel() = toScreenEvent()

    /**
     * Only the reaction state changes. All other constructor fields carry over, and the body
     * properties are recomputed from post.
     */
    override fun resetReactions(
        reactionApiCalls: Map<ReactionType, Boolean>,
        reactions: Set<ReactionType>,
    ): DeletedResourcePost =
        copy(reactionApiCalls = reactionApiCalls, reactions = reactions)

    override fun withStatus(p: ContentItem): Builder = updateContent(p)

    override fun withActive(value: Boolean): Builder = setLoadingState(value)

    override fun withTags(tags: Set<String>): Builder = updateInterested(tags)

    /**
     * These three change reactions, not times: they delegate to addReaction, removeReaction and
     * putReaction.
     */
    override fun withStartTime(reaction: ReactionType): Builder = addReaction(reaction)

    override fun withEndTime(reaction: ReactionType): Builder = removeReaction(reaction)

    override fun withTime(reaction: ReactionType, value: Boolean): Builder = putReaction(reaction, value)
}
