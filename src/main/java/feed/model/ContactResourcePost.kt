/*
 * Models a feed post for a single contact resource and supplies an acronym badge built from the
 * contact's display name and photo. Identifier and label both come from the post title, updatedAt
 * from the post's start time and createdAt from its end time. The badge and the fallback timestamp
 * are computed once when the instance is built, and withReactions copies the post with only the
 * two reaction fields replaced.
 */
package feed.model

import acronym.AcronymData
import acronym.AcronymHelper
import acronym.ComponentProvider
import app.content.ContentItem
import app.insights.StatEvent.Screen
import app.media.ReactionType
import java.time.ZonedDateTime
import reactions.Identifiable

data class ContactResourcePost(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val extendable: Boolean,
    override val isAdminOfPage: Boolean,
    override val isSuperAdmin: Boolean,
    override val reactionApiCalls: Map<ReactionType, Boolean>,
    override val post: ContentItem.ResourceItem.Contact,
    override val reactions: Set<ReactionType>,
    override val recommended: Boolean,
    override var extended: Boolean,
    override val screen: Screen
) : PageResource, ComponentProvider, Identifiable {
    override val postIdentifier: String = post.title
    override val postName: String = post.name
    override val postLabel: String = post.title
    /**
     * A null post.startedAt becomes the construction time, so updatedAt is never null.
     */
    private val startedAt: ZonedDateTime = post.startedAt ?: ZonedDateTime.now()
    /**
     * Passes no explicit acronym and a length of 2, so the badge text is derived from
     * post.resource.data.displayName alone.
     */
    private val acronymData: AcronymData = AcronymData(
        acronym = formatText(null, post.resource.data.displayName, 2),
        image = post.resource.data.photo
    )

    override fun toString(): String {
        return "VHUContactResourcePost(" +
                "cityId=$cityId, connectedWithPage=$connectedWithPage, extendable=$extendable, " +
                "isAdminOfPage=$isAdminOfPage, isSuperAdmin=$isSuperAdmin, " +
                "reactionApiCalls=$reactionApiCalls, post=$post, reactions=$reactions, " +
                "recommended=$recommended, extended=$extended, screen=$screen" +
                ")"
    }

    override val updatedAt: ZonedDateTime get() = startedAt
    override val createdAt: ZonedDateTime? get() = post.endedAt
    override val component: AcronymData get() = acronymData

    /**
     * Delegates to AcronymHelper.buildAcronym, passing this post as the provider.
     */
    fun formatText(name: String?, resource: String, textLength: Int): String {
        return AcronymHelper.buildAcronym(
            provider = this, acronym = name, name = resource, count = textLength
        )
    }

    /**
     * copy reruns the constructor, so acronymData and startedAt are rebuilt for the new instance.
     */
    override fun withReactions(
        reactionApiCalls: Map<ReactionType, Boolean>,
        reactions: Set<ReactionType>
    ): ContactResourcePost =
        copy(reactionApiCalls = reactionApiCalls, reactions = reactions)
}
