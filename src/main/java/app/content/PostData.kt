/*
 * Models a post loaded for editing as a sealed interface with two data-class variants that carry
 * the same nine fields. Only Attached adds a resource, a StatusHolder that can name the page it
 * belongs to. Because the interface is sealed, a when over PostData needs just the Plain and
 * Attached branches.
 */
package app.content

import app.files.File2
import app.media.DetailedItem
import java.time.ZonedDateTime

/**
 * A post as its editor loads it: the text, files, images, category, visibility and dates. An
 * Attached post also carries the resource it shares.
 */
sealed interface PostData {
    val id: String
    val text: CharSequence?
    val files: List<File2>
    /**
     * Images are DetailedItem values while files stay File2, so the two lists are typed apart.
     */
    val images: List<DetailedItem>
    val category: PostCategory?
    val visibility: Visibility?
    val expireAt: ZonedDateTime?
    val publishAt: ZonedDateTime?
    val publishedAt: ZonedDateTime?

    data class Plain(
        override val id: String,
        override val text: CharSequence?,
        override val files: List<File2>,
        override val images: List<DetailedItem>,
        override val category: PostCategory?,
        override val visibility: Visibility?,
        override val expireAt: ZonedDateTime?,
        override val publishAt: ZonedDateTime?,
        override val publishedAt: ZonedDateTime?
    ) : PostData

    /**
     * As a data class, an Attached value equals another only when its resource is equal too,
     * besides the nine shared fields.
     */
    data class Attached(
        override val id: String,
        override val text: CharSequence?,
        override val files: List<File2>,
        override val images: List<DetailedItem>,
        override val category: PostCategory?,
        override val visibility: Visibility?,
        override val expireAt: ZonedDateTime?,
        override val publishAt: ZonedDateTime?,
        override val publishedAt: ZonedDateTime?,
        val resource: StatusHolder
    ) : PostData
}
