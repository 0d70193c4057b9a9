/*
 * Holds the editable state of a post, including its text with spans, attached files and images,
 * scheduling times, category, visibility and linked resource. The change checks are nested:
 * hasDifferentMetadata first calls hasDifferentMedia, which first calls hasDifferentText, which
 * relies on sameSpans. Each check returns true at the first field that differs and logs every
 * field found equal through Timber. toPageLink turns the linked resource into a typed id entry.
 */
package app.event

import app.category.PageV2
import app.content.PostCategory
import app.content.PostResourceAlbum
import app.content.PostResourceArticle
import app.content.PostResourceCity
import app.content.PostResourceContact
import app.content.PostResourceContactFolder
import app.content.PostResourceDeleted
import app.content.PostResourceEvent
import app.content.PostResourceFile
import app.content.PostResourceFileFolder
import app.content.PostResourcePage
import app.content.PostResourcePost
import app.content.PostResourceUnpublished
import app.content.ResourceType
import app.content.StatusHolder
import app.content.Visibility
import app.extensions.anyMatch
import app.gallery.vhu.PreviewSource
import app.gallery.vhu.UploadEntry
import app.jobs.UiState
import app.model.ownership.PostResourceEntry
import android.text.style.URLSpan
import feed.model.SpanListElement
import java.time.ZonedDateTime
import timber.log.Timber

/**
 * WHAT: Immutable state container for post content UI.
 * HOW: Holds raw post payload, media collections, and publishing metadata.
 */
data class PostContentUiState(
    val downloadingImage: Boolean = false,
    val expireAt: ZonedDateTime? = null,
    val files: List<UploadEntry> = emptyList(),
    val images: List<PreviewSource> = emptyList(),
    val mentionables: List<MentionableRelation> = emptyList(),
    val page: PageV2? = null,
    val postId: String? = null,
    val resource: StatusHolder? = null,
    val publishAt: ZonedDateTime? = null,
    val publishedAt: ZonedDateTime? = null,
    val restore: Boolean = false,
    val selectedCategory: PostCategory? = null,
    val spans: List<SpanListElement>? = null,
    val text: CharSequence? = null,
    val visibility: Visibility = Visibility.PUBLIC,
) : UiState {
    /**
     * Compares span lists without regard to order. Each span is matched only by its class and
     * range, and a null list counts the same as an empty one.
     */
    private fun sameSpans(other: PostContentUiState): Boolean {
        // URLSpan entries are dropped from both sides, so a difference in links alone never counts
        // as a span change.
        val mySpans = spans?.filterNot { it.span is URLSpan }
        val otherSpans = other.spans?.filterNot { it.span is URLSpan }

        // A null list on this side differs only from a non-empty list on the other side. For
        // example, null against [bold] returns false.
        if (mySpans == null && (otherSpans != null && otherSpans.isNotEmpty())) return false
        // A list here against null on the other side is equal only when this list is empty after
        // filtering.
        if (mySpans != null && otherSpans == null) return mySpans.isEmpty()
        // Reached when both lists are null, or when this side is null and the other side is empty;
        // both cases count as equal.
        if (mySpans == null || otherSpans == null) return true
        if (mySpans.size != otherSpans.size) return false
        // Every span here needs a span on the other side with the same class and range. The check
        // at the next step does the same in the other direction.
        if (mySpans.any { mySpan ->
                !otherSpans.anyMatch { spanMatches(mySpan, it) }
            }) return false
        if (otherSpans.any { otherSpan ->
                !mySpans.anyMatch { spanMatchesOther(otherSpan, it) }
            }) return false

        return true
    }

    /**
     * Two spans of the same class on the same range match even if their other settings differ.
     */
    private fun spanMatches(mySpan: SpanListElement, otherSpan: SpanListElement) =
        otherSpan.span.javaClass == mySpan.span.javaClass &&
            otherSpan.range == mySpan.range

    /**
     * The same test as spanMatches, with the roles of the two arguments swapped.
     */
    private fun spanMatchesOther(otherSpan: SpanListElement, mySpan: SpanListElement) =
        mySpan.span.javaClass == otherSpan.span.javaClass &&
            mySpan.range == otherSpan.range


    /**
     * Checks text and media first, then the three times, the category and the visibility. page,
     * postId, resource, mentionables, restore and downloadingImage are never compared.
     */
    fun hasDifferentMetadata(other: PostContentUiState): Boolean {
        if (hasDifferentMedia(other)) {
            return true
        }
        if (expireAt != other.expireAt) {
            return true
        } else {
            Timber.d("expireAt same")
        }
        if (publishAt != other.publishAt) {
            return true
        } else {
            Timber.d("publishAt same")
        }
        if (publishedAt != other.publishedAt) {
            return true
        } else {
            Timber.d("publishedAt same")
        }

        if (selectedCategory != other.selectedCategory) {
            return true
        } else {
            Timber.d("selectedCategory same")
        }
        if (visibility != other.visibility) {
            return true
        } else {
            Timber.d("visibility same")
        }
        return false
    }

    fun hasDifferentMedia(other: PostContentUiState): Boolean {
        if (hasDifferentText(other)) {
            return true
        }
        // List equality is used here, so the same files in a different order count as a change.
        if (files != other.files) {
            return true
        } else {
            Timber.d("files same")
        }
        if (images != other.images) {
            return true
        } else {
            Timber.d("images same")
        }

        return false
    }

    fun hasDifferentText(other: PostContentUiState): Boolean {
        if (!sameSpans(other)) {
            return true
        } else {
            Timber.d("spans same")
        }
        // Blank means null, empty or whitespace only. For example, null against "  " counts as the
        // same text.
        if (text.isNullOrBlank() && other.text.isNullOrBlank()) {
            Timber.d("text same")
        } else if (
            text.isNullOrBlank() || other.text.isNullOrBlank() ||
            (text.toString() != other.text.toString())
        ) {
            return true
        } else {
            Timber.d("text same")
        }

        return false
    }

    /**
     * Returns the resource's id together with its matching ResourceType. Deleted, unpublished,
     * missing and any other resource types give null.
     */
    fun toPageLink(): PostResourceEntry? = when (val r = resource) {
        is PostResourceDeleted -> null

        is PostResourceFileFolder ->
            PostResourceEntry(r.data.id, ResourceType.FILE_FOLDER)

        is PostResourceFile ->
            PostResourceEntry(r.data.id, ResourceType.FILE)

        is PostResourceAlbum ->
            PostResourceEntry(r.data.id, ResourceType.ALBUM)

        is PostResourceEvent ->
            PostResourceEntry(r.data.id, ResourceType.EVENT)

        is PostResourceArticle ->
            PostResourceEntry(r.data.id, ResourceType.ARTICLE)

        is PostResourcePage ->
            PostResourceEntry(r.data.id, ResourceType.PAGE)

        is PostResourceCity ->
            PostResourceEntry(r.data.id, ResourceType.CITY)

        is PostResourcePost ->
            PostResourceEntry(r.data.id, ResourceType.POST)

        is PostResourceContactFolder ->
            PostResourceEntry(r.data.id, ResourceType.CONTACT_FOLDER)

        is PostResourceContact ->
            PostResourceEntry(r.data.id, ResourceType.CONTACT)

        is PostResourceUnpublished,
        null,
            -> null
        else -> null
    }
}
