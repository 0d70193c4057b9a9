package feed.model

import app.content.ContentItem

/**
 * A post of an official page shown in the official section of a city feed.
 */
sealed interface OfficialItem : Item {
    /** The city the feed is shown for. */
    fun getSlug(): String?

    /** Whether the user is connected with the posting page. */
    fun isActive(): Boolean

    fun getStatus(): ContentItem
}
