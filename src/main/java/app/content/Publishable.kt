package app.content

import app.model.translation.Author
import app.model4.Channel
import java.time.ZonedDateTime

/**
 * What a post carries for publishing: its content, where it is published, by whom and when.
 */
interface Publishable {
    val id: String
    val categories: List<PostCategory>
    val channels: List<Channel>
    val content: List<ContentV2>
    val publishedToCities: List<PublishedCity>
    val author: Author?
    val publishAt: ZonedDateTime?
    val publishedAt: ZonedDateTime?
    val unpublishAt: ZonedDateTime?
    val unpublishedAt: ZonedDateTime?
}
