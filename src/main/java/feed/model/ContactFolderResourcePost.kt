package feed.model

import app.content.ContentItem
import app.insights.StatEvent.Screen
import app.media.ReactionType
import java.time.ZonedDateTime

data class ContactFolderResourcePost(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val extendable: Boolean,
    override val isAdminOfPage: Boolean,
    override val isSuperAdmin: Boolean,
    override val reactionApiCalls: Map<ReactionType, Boolean>,
    override val post: ContentItem.ResourceItem.ContactFolder,
    override val reactions: Set<ReactionType>,
    override val recommended: Boolean,
    override var extended: Boolean,
    override val screen: Screen
) : PageResource {
    override val postIdentifier: String = post.title
    override val postName: String = post.name
    override val postLabel: String = post.title
    /**
     * Falls back to the construction time when post.startedAt is null, so updatedAt never
     * returns null. The value is fixed per instance.
     */
    private val startedAt: ZonedDateTime = post.startedAt ?: ZonedDateTime.now()
    override val updatedAt: ZonedDateTime get() = startedAt
    override val createdAt: ZonedDateTime? get() = post.endedAt

    override fun toString(): String {
        return "VHUContactFolderResourcePost(" +
                "cityId=$cityId, connectedWithPage=$connectedWithPage, extendable=$extendable, " +
                "isAdminOfPage=$isAdminOfPage, isSuperAdmin=$isSuperAdmin, " +
                "reactionApiCalls=$reactionApiCalls, post=$post, reactions=$reactions, " +
                "recommended=$recommended, extended=$extended, screen=$screen" +
                ")"
    }

    /**
     * Only the two reaction fields change. copy reruns the constructor, so startedAt is taken
     * again, and a null startedAt yields a new timestamp.
     */
    override fun withReactions(
        reactionApiCalls: Map<ReactionType, Boolean>,
        reactions: Set<ReactionType>
    ): ContactFolderResourcePost =
        copy(reactionApiCalls = reactionApiCalls, reactions = reactions)
}
