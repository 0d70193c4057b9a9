/*
 * Adapts a ContentItem.Post and flags about the viewer's relation to its page to the ItemData,
 * Timestamped and Identifiable interfaces by mapping each interface property onto a constructor
 * field or a value of the post. Title, id and timestamps are read from the post once, when the
 * instance is built. The interface's update methods hand this instance to PostStateUpdates and
 * return a Builder, while withReactions stays inside the class and uses copy.
 */
package feed.model

import app.content.ContentItem
import app.content.ItemEntry
import app.insights.StatEvent
import app.media.ReactionType
import java.time.ZonedDateTime
import reactions.Identifiable
import reactions.isReactionSet

data class Post(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val extendable: Boolean,
    override val isAdminOfPage: Boolean,
    override val isSuperAdmin: Boolean,
    override val reactionApiCalls: Map<ReactionType, Boolean>,
    override val reactions: Set<ReactionType>,
    override val recommended: Boolean,
    override var extended: Boolean,
    override val post: ContentItem.Post,
    override val screen: StatEvent.Screen
) : ItemData, Timestamped, Identifiable {

    /**
     * Both title and name come from post.title, so they always match, while id comes from
     * post.name instead.
     */
    override val title = post.title

    private val postName = post.name

    override val id: String
        get() = postName

    private val displayName = post.title

    override val name
        get() = displayName

    override val slug: String? get() = cityId

    override val status: ContentItem.Post get() = post

    /**
     * The boolean accessors map interface names onto constructor flags: isActive reads
     * connectedWithPage, isSelected extendable, isFavorite isAdminOfPage, isPinned isSuperAdmin
     * and isOpen recommended.
     */
    override val isActive: Boolean get() = connectedWithPage

    override val isSelected: Boolean get() = extendable

    override val isFavorite: Boolean get() = isAdminOfPage

    override val isPinned: Boolean get() = isSuperAdmin

    override val isOpen: Boolean get() = recommended

    /**
     * The getter reads the mutable extended field, so its value follows later assignments to
     * extended, and it also changes equals and hashCode.
     */
    override val isVerified: Boolean get() = extended

    override val sort: StatEvent.Screen get() = screen

    /**
     * A new value is built by toNotificationData() on every read and is not cached.
     */
    override val payload get() = this.toNotificationData()

    /**
     * JvmName gives the JVM getter the name itemIdValue rather than getItemId, which is the name
     * of the function it calls.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("itemIdValue")
    override val itemId: String get() = this.getItemId()

    // A post without a start time is treated as starting now.
    private val createdAtTime = post.startedAt ?: ZonedDateTime.now()

    /**
     * This value is a body property, so equals and hashCode ignore it, and two Posts built at
     * different moments from a post without a start time still compare equal.
     */
    override val createdAt: ZonedDateTime get() = createdAtTime

    /**
     * The value stays null when the post has no end time, with no fallback.
     */
    private val updatedAtTime = post.endedAt

    override val updatedAt: ZonedDateTime? get() = updatedAtTime

    val postContext
        get() = toScreenEvent()

    /**
     * Returns true for an empty items list as well.
     */
    fun hasNoBlockingItems(): Boolean = post.items.none { it is ItemEntry.Blocking }

    /**
     * The call resolves to the two-argument top-level buildEvents and passes the screen argument,
     * not the stored screen.
     */
    override fun buildEvents(screen: StatEvent.Screen): List<StatEvent> = buildEvents(this, screen)

    /**
     * Each of these methods hands this to a PostStateUpdates function and returns a Builder, not
     * necessarily a Post.
     */
    override fun withStartTime(reaction: ReactionType): Builder = PostStateUpdates.setReaction(this, reaction)

    override fun withTags(tags: Set<String>): Builder = PostStateUpdates.withInterestedEvents(this, tags)

    override fun withTime(reaction: ReactionType, selected: Boolean): Builder =
        PostStateUpdates.addReaction(this, reaction, selected)

    override fun withActive(active: Boolean): Builder = PostStateUpdates.withLoadingState(this, active)

    override fun withStatus(status: ContentItem): Builder = PostStateUpdates.withContent(this, status)

    override fun withEndTime(reaction: ReactionType): Builder = PostStateUpdates.removeReaction(this, reaction)

    override fun isReactionSet(type: ReactionType): Boolean = isReactionSet(this, type)

    /**
     * copy runs the initializers again, so a post without startedAt gets a fresh now() for
     * createdAt.
     */
    override fun withReactions(
        reactionApiCalls: Map<ReactionType, Boolean>,
        reactions: Set<ReactionType>
    ): Post = copy(
        reactionApiCalls = reactionApiCalls,
        reactions = reactions
    )
}
