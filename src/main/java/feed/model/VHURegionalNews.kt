/*
 * Holds external news for a city, stores the first three entries as fields, and hands every
 * Builder update to PostStateUpdates.
 */
package feed.model

import app.content.ContentItem
import app.content.ExternalNews
import app.extensions.secondOrNull
import app.media.ReactionType

data class RegionalNews(
    val cityId: String?,
    val externalNews: List<ExternalNews>
) : Builder {
    /**
     * These fields are set once from the list, and entries after the third are reachable only
     * through externalNews.
     */
    val firstNews: ExternalNews? = externalNews.firstOrNull()
    val secondNews: ExternalNews? = externalNews.secondOrNull()
    /**
     * getOrNull(2) gives null when the list has fewer than three entries, so a two-item list
     * leaves thirdNews null.
     */
    val thirdNews: ExternalNews? = externalNews.getOrNull(2)
    /**
     * Each update method returns the Builder that PostStateUpdates produces for this value.
     */
    override fun withStartTime(reaction: ReactionType): Builder = PostStateUpdates.setReaction(this, reaction)

    override fun withTags(tags: Set<String>): Builder = PostStateUpdates.withInterestedEvents(this, tags)

    override fun withTime(reaction: ReactionType, selected: Boolean): Builder =
        PostStateUpdates.addReaction(this, reaction, selected)

    override fun withActive(active: Boolean): Builder = PostStateUpdates.withLoadingState(this, active)

    override fun withStatus(status: ContentItem): Builder = PostStateUpdates.withContent(this, status)

    override fun withEndTime(reaction: ReactionType): Builder = PostStateUpdates.removeReaction(this, reaction)
}
