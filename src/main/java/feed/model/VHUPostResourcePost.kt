/*
 * Adapts a post that shares another post (PostWithResource) to ItemRecord and Identifiable, with
 * the same property mapping as Post and three extra flags: referenceExtended,
 * connectedWithSharingPage and isOriginalLiked. Both content and status return the same post with
 * the narrower type. Title, id and timestamps are read from the post once, when the instance is
 * built. The update methods hand this instance to PostStateUpdates, and withReactions uses copy,
 * so the extra flags carry over into the result.
 */
package feed.model

import app.content.ContentItem
import app.content.ContentItem.ResourceItem.PostWithResource
import app.insights.StatEvent
import app.media.ReactionType
import java.time.ZonedDateTime
import reactions.Identifiable
import reactions.isReactionSet

data class PostResourcePost(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val extendable: Boolean,
    override val isAdminOfPage: Boolean,
    override val isSuperAdmin: Boolean,
    override val reactionApiCalls: Map<ReactionType, Boolean>,
    override val post: PostWithResource,
    override val reactions: Set<ReactionType>,
    override val recommended: Boolean,
    override var extended: Boolean,
    val referenceExtended: Boolean,
    val connectedWithSharingPage: Boolean,
    override val screen: StatEvent.Screen,
    /** Whether the user likes the shared (original) post. */
    val isOriginalLiked: Boolean = false
) : ItemRecord, Identifiable {

    /** The post, typed as the post that shares another one. */
    override val content: PostWithResource get() = post

    /**
     * title and name both read post.title, while id comes from post.name.
     */
    override val title = post.title

    private val postName = post.name

    override val id: String
        get() = postName

    private val displayName = post.title

    override val name
        get() = displayName

    override val slug: String? get() = cityId

    override val status: PostWithResource get() = post

    /**
     * isActive reads connectedWithPage, isSelected extendable, isFavorite isAdminOfPage, isPinned
     * isSuperAdmin and isOpen recommended, and the extra constructor flags are not exposed through
     * these names.
     */
    override val isActive: Boolean get() = connectedWithPage

    override val isSelected: Boolean get() = extendable

    override val isFavorite: Boolean get() = isAdminOfPage

    override val isPinned: Boolean get() = isSuperAdmin

    override val isOpen: Boolean get() = recommended

    /**
     * extended is a var, so this getter reflects reassignment and the value takes part in
     * equality.
     */
    override val isVerified: Boolean get() = extended

    override val sort: StatEvent.Screen get() = screen

    /**
     * The data is rebuilt by toNotificationData() on each read.
     */
    override val payload get() = this.toNotificationData()

    /**
     * The getter is named itemIdValue on the JVM rather than getItemId, the name of the function
     * it calls.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("itemIdValue")
    override val itemId: String get() = this.getItemId()

    // A post without a start time is treated as starting now.
    private val createdAtTime = post.startedAt ?: ZonedDateTime.now()

    /**
     * As a body property, createdAtTime is left out of equals, and each copy computes it again.
     */
    override val createdAt: ZonedDateTime get() = createdAtTime

    private val updatedAtTime = post.endedAt

    /**
     * The value is null when the post has no end time.
     */
    override val updatedAt: ZonedDateTime? get() = updatedAtTime

    val postContext
        get() = toScreenEvent()

    /**
     * The screen argument is passed on, not the stored screen.
     */
    override fun buildEvents(screen: StatEvent.Screen): List<StatEvent> = buildEvents(this, screen)

    /**
     * The update methods delegate to PostStateUpdates with this and return a Builder.
     */
    override fun withStartTime(reaction: ReactionType): Builder = PostStateUpdates.setReaction(this, reaction)

    override fun withTags(tags: Set<String>): Builder = PostStateUpdates.withInterestedEvents(this, tags)

    override fun withTime(reaction: ReactionType, selected: Boolean): Builder =
        PostStateUpdates.addReaction(this, reaction, selected)

    override fun withActive(active: Boolean): Builder = PostStateUpdates.withLoadingState(this, active)

    override fun withStatus(status: ContentItem): Builder = PostStateUpdates.withContent(this, status)

    override fun withEndTime(reaction: ReactionType): Builder = PostStateUpdates.removeReaction(this, reaction)

    /**
     * The call resolves to the imported two-argument isReactionSet, not to this member.
     */
    override fun isReactionSet(reaction: ReactionType): Boolean = isReactionSet(this, reaction)

    /**
     * Only the two reaction fields change, and isOriginalLiked, referenceExtended and the other
     * fields keep their values.
     */
    override fun withReactions(
        reactionApiCalls: Map<ReactionType, Boolean>,
        reactions: Set<ReactionType>
    ): PostResourcePost = copy(
        reactionApiCalls = reactionApiCalls,
        reactions = reactions
    )
}
