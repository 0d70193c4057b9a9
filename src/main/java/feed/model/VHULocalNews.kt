/*
 * Wraps one external news item with an optional city id so it can act as a Builder. Each with*
 * override passes straight through to a different Builder method, so its behaviour is whatever
 * that method defines.
 */
package feed.model

import app.content.ContentItem
import app.content.ExternalNews
import app.media.ReactionType

data class LocalNews(
    val cityId: String?,
    val externalNews: ExternalNews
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
