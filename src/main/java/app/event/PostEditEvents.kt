/*
 * Event types for the post editor, each a PostEditEvent: media events name their entry by UUID,
 * loading events bring the whole draft, and submit events report the outcome.
 */
package app.event

import android.net.Uri
import app.category.PageV2
import app.content.PostCategory
import app.content.StatusHolder
import app.content.Visibility
import app.either.Either
import app.failure.Failure
import app.gallery.vhu.PreviewSource
import app.gallery.vhu.UploadEntry
import app.media.DetailedItem
import app.upload.UploadResponse
import feed.model.SpanListElement
import app.feed3.SearchResult
import java.time.ZonedDateTime
import java.util.UUID

// What happened in the post editor; PostEditViewModel applies each to its state and hands it on.

data class FileRemoved(val id: UUID) : PostEditEvent

/**
 * Carries both the new file uri and a separate preview uri for the same entry.
 */
data class FileUpdated(val id: UUID, val uri: Uri, val previewUri: Uri) : PostEditEvent

data class FileUploaded(val id: UUID, val file: UploadResponse) : PostEditEvent

/**
 * Pairs the failure with the entry id, so a handler can tell which upload failed.
 */
data class FileUploadFailed(val failure: Failure, val id: UUID) : PostEditEvent

data class FilesAdded(val files: List<UploadEntry>) : PostEditEvent

/**
 * The three download events are data objects: they carry nothing and each is equal only to itself.
 */
data object DownloadCancelled : PostEditEvent

data object DownloadFinished : PostEditEvent

data object DownloadStarted : PostEditEvent

/**
 * Holds the upload response together with the local uri it was made from.
 */
data class ImageUploaded(val uploaded: UploadResponse, val uri: Uri, val id: UUID) : PostEditEvent

data class ImageUploadFailed(val failure: Failure, val uri: Uri, val id: UUID) : PostEditEvent

data class ImageUpdated(val id: UUID, val uri: Uri, val previewUri: Uri) : PostEditEvent

/**
 * from and to are list positions, not ids.
 */
data class ImageMoved(val from: Int, val to: Int) : PostEditEvent

data class ImageRemoved(val id: UUID) : PostEditEvent

data class ImageReuploadStarted(val id: UUID) : PostEditEvent

/**
 * Attaches a DetailedItem to the entry with this id.
 */
data class ImageSynced(val id: UUID, val image: DetailedItem) : PostEditEvent

data class ImagesAdded(val images: List<PreviewSource>) : PostEditEvent

/** The page, mentionable relations and shared resource of a new post are loaded. */
data class InitialDataLoaded(
    val files: List<UploadEntry>,
    val images: List<PreviewSource>,
    val mentionables: List<MentionableRelation>,
    val page: PageV2,
    val resource: StatusHolder?,
    val category: PostCategory?,
    val spans: List<SpanListElement>?,
    val text: CharSequence?,
    val visibility: Visibility
) : PostEditEvent

/** The post to edit is loaded, with its page and mentionable relations. */
data class PostLoaded(
    val expireAt: ZonedDateTime?,
    val files: List<UploadEntry>,
    val images: List<PreviewSource>,
    val mentionables: List<MentionableRelation>,
    val page: PageV2,
    val resource: StatusHolder?,
    val publishAt: ZonedDateTime?,
    val publishedAt: ZonedDateTime?,
    val category: PostCategory?,
    val spans: List<SpanListElement>?,
    val text: CharSequence?,
    val visibility: Visibility
) : PostEditEvent

/**
 * PostCreated and PostUpdated carry no data, while PostSaved carries the saved post's id.
 */
data object PostCreated : PostEditEvent

data object PostUpdated : PostEditEvent

data class PostSaved(val postId: String) : PostEditEvent

data object SubmitStarted : PostEditEvent

data class SubmitFailed(val failure: Failure) : PostEditEvent

data class MentionPickerRequested(val mentionables: List<MentionableRelation>) : PostEditEvent

/**
 * The result is either a failure or the search results, so a failed lookup still arrives as an
 * event.
 */
data class AutocompleteLoaded(val result: Either<Failure, List<SearchResult>>) : PostEditEvent
