package feed.model

import app.content.ContentItem
import app.content.PayloadHolder
import app.content.PostInteractionData
import app.insights.StatEvent
import app.media.ReactionType
import models.ItemModel
import reactions.Identifiable

/**
 * Combines the chainable setters with read access to an item's state. Kotlin copy of ItemData.java,
 * whose Kotlin implementers override its getters as properties: an item is built from the page and
 * city flags, its reactions, the post and the screen, and each read defaults to the value that the
 * implementers take (slug is cityId, isActive is connectedWithPage, and so on).
 */
interface ItemData : Builder, ItemModel, PayloadHolder<PostInteractionData?>, Identifiable {
    val cityId: String?
    val connectedWithPage: Boolean
    val extendable: Boolean
    val isAdminOfPage: Boolean
    val isSuperAdmin: Boolean
    override val reactionApiCalls: Map<ReactionType, Boolean>
    val post: ContentItem
    override val reactions: Set<ReactionType>

    /** The reactions set, under the name that the state updates read. */
    val reactionV2s: Set<ReactionType> get() = reactions
    val recommended: Boolean
    var extended: Boolean
    val screen: StatEvent.Screen

    override val id: String get() = post.name
    val name: String get() = post.title
    val title: String get() = post.title
    val postId: String get() = post.title
    val summary: String get() = post.title
    val status: ContentItem get() = post
    val content: ContentItem get() = post
    val pageId: String get() = post.pageId
    val slug: String? get() = cityId
    val isActive: Boolean get() = connectedWithPage
    val isSelected: Boolean get() = extendable
    val isFavorite: Boolean get() = isAdminOfPage
    val isPinned: Boolean get() = isSuperAdmin
    val isOpen: Boolean get() = recommended
    val isVerified: Boolean get() = extended
    val sort: StatEvent.Screen get() = screen

    /**
     * Narrows the inherited payload to PostInteractionData.
     */
    override val payload: PostInteractionData? get() = toNotificationData()

    /** The id that the feed lists key this item by. */
    fun getItemId(): String = id

    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("itemIdValue")
    val itemId: String get() = getItemId()

    fun buildEvents(screen: StatEvent.Screen): List<StatEvent> = buildEvents(this, screen)

    /** The impressions of this item on the screen. */
    fun getItems(screen: StatEvent.Screen): List<StatEvent>? = buildEvents(screen)

    fun screenInfo(): StatEvent.PostContext = toScreenEvent()

    /** A copy of the item with these pending reaction calls and reactions. */
    override fun withReactions(reactionApiCalls: Map<ReactionType, Boolean>, reactions: Set<ReactionType>): ItemData

    override fun withStatus(status: ContentItem): Builder = PostStateUpdates.withContent(this, status)

    override fun withTime(time: ReactionType, hasTime: Boolean): Builder = PostStateUpdates.addReaction(this, time, hasTime)

    override fun withActive(active: Boolean): Builder = PostStateUpdates.withLoadingState(this, active)

    override fun withTags(tags: Set<String>): Builder = PostStateUpdates.withInterestedEvents(this, tags)

    override fun withStartTime(startTime: ReactionType): Builder = PostStateUpdates.setReaction(this, startTime)

    override fun withEndTime(endTime: ReactionType): Builder = PostStateUpdates.removeReaction(this, endTime)
}
