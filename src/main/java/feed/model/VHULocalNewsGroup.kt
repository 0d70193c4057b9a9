/*
 * Groups several external news items under one optional city id as a single Builder. The list may
 * be empty, and the with* overrides only delegate to other Builder methods without reading the
 * list themselves.
 */
package feed.model

import app.content.ContentItem
import app.content.ExternalNews
import app.media.ReactionType

/**
 * Equality and hashCode compare cityId and the news list element by element, in order.
 */
data class LocalNewsGroup(
    val cityId: String?,
    val externalNews: List<ExternalNews>
) : Builder {

    override fun withStartTime(reaction: ReactionType): Builder {
        return setReaction(reaction)
    }

    override fun withTags(tags: Set<String>): Builder {
        return withInterestedEvents(tags)
    }

    override fun withTime(reaction: ReactionType, showEffect: Boolean): Builder {
        return addReaction(reaction, showEffect)
    }

    override fun withActive(value: Boolean): Builder {
        return withLoadingState(value)
    }

    override fun withStatus(content: ContentItem): Builder {
        return withContent(content)
    }

    override fun withEndTime(reaction: ReactionType): Builder {
        return removeReaction(reaction)
    }
}
