package app.event

import app.either.Either
import app.gallery.vhu.PreviewSource
import app.upload.UploadFile
import upload.UploadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.UUID

private class UploadImagesSuspend(
    private val images: ImageSource2,
    private val viewModel: PostEditViewModel,
) {
    /**
     * Returns only after every launched upload has finished.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each uri gets its own random uuid, so the same uri picked twice still becomes two
        // separate previews.
        val uploading = images.getUris()
            .map { uri ->
                PreviewSource.LocalPreview.UploadingPreview(
                    localUri = uri,
                    uuid = UUID.randomUUID(),
                )
            }

        // Queued previews are announced before uploading, so the later success and failure events
        // can match them by uuid.
        viewModel.handleEvent(ImagesQueued(uploading))

        uploading
            .map { preview ->
                scope.async {
                    val uploadEither = viewModel.uploadSingleFileUseCase(
                        UploadRequest.Params(
                            UploadFile(
                                purpose = UploadFile.Purpose.POST_IMAGE,
                                draftId = viewModel.draftId,
                                localUri = preview.localUri
                            )
                        )
                    )

                    if (uploadEither is Either.Right) {
                        viewModel.handleEvent(
                            ImageUploadSucceeded(
                                response = uploadEither.value,
                                previewId = preview.uuid
                            )
                        )
                    }

                    if (uploadEither is Either.Left) {
                        viewModel.handleEvent(
                            ImageUploadFailed(
                                failure = uploadEither.value,
                                localUri = preview.localUri,
                                previewId = preview.uuid
                            )
                        )
                    }

                    uploadEither
                }.also {
                    // Registered under the preview uuid right after launch; the upload may already
                    // be running at this point.
                    viewModel.imageJobs[preview.uuid] = it
                }
            }
            .awaitAll()
    }
}
