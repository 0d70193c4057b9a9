/*
 * Wraps a PostGroup together with a city id and the ids of connected pages, and copies the page's
 * photo and name into fields when built. Every Builder update method hands this instance to the
 * matching PostStateUpdates function.
 */
package feed.model

import app.content.ContentItem
import app.content.PostGroup
import app.image.ImageV2
import app.media.ReactionType

data class PostGroup(
    val cityId: String?,
    val connectedPageIds: Set<String>,
    val postGroup: PostGroup
) : Builder {
    /**
     * pageImage is null when the page has no photo, and neither field follows later changes to
     * postGroup.page.
     */
    val pageImage: ImageV2? = postGroup.page.photo
    val pageName: String = postGroup.page.name
    /**
     * Each override returns whatever Builder PostStateUpdates produces for this group.
     */
    override fun withStartTime(reaction: ReactionType): Builder = PostStateUpdates.setReaction(this, reaction)

    override fun withTags(tags: Set<String>): Builder = PostStateUpdates.withInterestedEvents(this, tags)

    override fun withTime(reaction: ReactionType, selected: Boolean): Builder =
        PostStateUpdates.addReaction(this, reaction, selected)

    override fun withActive(active: Boolean): Builder = PostStateUpdates.withLoadingState(this, active)

    override fun withStatus(status: ContentItem): Builder = PostStateUpdates.withContent(this, status)

    override fun withEndTime(reaction: ReactionType): Builder = PostStateUpdates.removeReaction(this, reaction)

}
