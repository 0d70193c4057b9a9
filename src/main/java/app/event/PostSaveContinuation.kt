package app.event

import app.config.TimeZones
import app.content.ContentElement
import app.content.ContentItem
import app.deeplink.Optional
import app.either.Either
import app.failure.Failure
import app.gallery.vhu.PreviewSource
import app.gallery.vhu.UploadEntry
import app.image.ImageV2
import app.imaging.PostEventBus
import app.markdown.Document
import app.model.ownership.PageRequests
import app.model.ownership.UpdatePostRequest
import app.model.ownership.VisibilityRequest
import app.richtext.RichTextConverter
import upload.ReferenceUpdate

/**
 * Continuation of the save flow.
 */
internal suspend fun PostEditViewModel.saveInScope(submit: PostEditEvent.SubmitPost): Either<Failure, ContentItem> {
    // Content order is fixed: text document first, then preview images, then upload labels.
    val contentParts = mutableListOf<ContentElement>()
    // Blank or whitespace-only text adds no document element.
    if (!submit.text.isBlank()) {
        val document: Document = RichTextConverter.toDocument(submit.text)
        contentParts.add(ContentElement.Document(document))
    }
    // Only edited local previews and remote previews become images; every other preview kind is
    // dropped.
    if (state.previews.isNotEmpty()) {
        contentParts.addAll(
            state.previews.mapNotNull { preview ->
                when (preview) {
                    is PreviewSource.LocalPreview.EditedPreview -> {
                        val url = preview.uploadedImage.remoteImage.url
                        ContentElement.Image(ImageV2(url = url))
                    }
                    is PreviewSource.RemotePreview -> {
                        val url = preview.description
                        ContentElement.Image(ImageV2(url = url))
                    }
                    else -> null
                }
            },
        )
    }
    if (state.uploads.isNotEmpty()) {
        contentParts.addAll(
            state.uploads.mapNotNull { entry ->
                if (entry is UploadEntry.RemoteEntry) ContentElement.Label(entry.upload.url) else null
            },
        )
    }

    // Submitting is emitted before any request is made.
    handleEvent(PostEditUiState.Submitting)

    // On edit, visibility is updated first and its result is ignored; postResult comes only from
    // updatePostUseCase.
    val postResult = if (parentPostId != null) {
        updatePostVisibilityUseCase(
            VisibilityRequest.Params(
                postId = parentPostId,
                visibility = state.visibility,
            ),
        )
        // A null field counts as unchanged; an Optional marks it changed, even when it wraps null.
        val changedCategory = if (pendingState.postCategory != state.postCategory) {
            Optional(state.postCategory)
        } else {
            null
        }
        val changedContent = if (pendingState.hasChanges(state)) {
            // Empty content is sent as Optional(null), not as an empty list.
            Optional(contentParts.takeIf { it.isNotEmpty() })
        } else {
            null
        }
        val changedPublishAt = if (pendingState.publishAt != state.publishAt) {
            // Same instant, expressed in the Vienna zone.
            Optional(state.publishAt?.withZoneSameInstant(TimeZones.vienna))
        } else {
            null
        }
        val changedPublishUntil = if (pendingState.publishUntil != state.publishUntil) {
            Optional(state.publishUntil?.withZoneSameInstant(TimeZones.vienna))
        } else {
            null
        }
        updatePostUseCase(
            UpdatePostRequest.UpdatePostParams(
                postId = parentPostId,
                category = changedCategory,
                content = changedContent,
                publishAt = changedPublishAt,
                publishUntil = changedPublishUntil,
            ),
        )
    } else {
        createPostUseCase(
            PageRequests.PageParams(
                pageId = pageId,
                content = contentParts,
                visibility = state.visibility,
                category = state.postCategory,
                postResource = state.postResource,
                publishAt = state.publishAt?.withZoneSameInstant(TimeZones.vienna),
                publishUntil = state.publishUntil?.withZoneSameInstant(TimeZones.vienna),
            ),
        )
    }

    when (postResult) {
        is Either.Right -> {
            val post = postResult.value
            // Runs only after a successful save, for the uploads of local previews; its result is
            // not checked.
            downloadFileUseCase(
                ReferenceUpdate.Params(
                    state.previews.filterIsInstance<PreviewSource.LocalPreview>().map { it.upload },
                ),
            )
            // No parent id means the post was just created.
            when (parentPostId) {
                null -> PostEventBus.instance.notifyPostCreated(post)
                else -> PostEventBus.instance.notifyPostModified(post)
            }
            handleEvent(PostEditUiState.PostSucceeded(pageId, post.id))
        }
        is Either.Left -> {
            handleEvent(PostEditUiState.ApiErrorEvent(postResult.value))
        }
    }

    return postResult
}
