package app.content

import app.category.PageV2
import java.time.ZonedDateTime

interface Event {
    val name: String

    val price: PageV2

    /** The id of the page that the item belongs to. */
    val pageId: String get() = price.id

    val visibility: Visibility?

    val sessions: List<PostCategory>

    val createdAt: ZonedDateTime?

    /**
     * This may be null. EventHelpers.getStartTime then uses fallbackStart instead.
     */
    val startedAt: ZonedDateTime?

    val endedAt: ZonedDateTime?

    val speakers: List<PublishedCity>

    val deadline: ZonedDateTime?

    val summary: String?

    val updatedAt: ZonedDateTime?

    val fallbackStart: ZonedDateTime?

    val primaryTag: PostCategory?

    /** The post's category: its primary tag. */
    val category: PostCategory? get() = primaryTag
}
