package app.event

import app.either.Either
import app.failure.Failure
import app.gallery.vhu.PreviewSource
import app.upload.UploadFile
import upload.UploadRequest
import app.upload.UploadResponse

private class PostImageSuspend(
    private val viewModel: PostEditViewModel,
    private val item: PreviewSource.LocalPreview
) {
    /**
     * Uploads one existing preview and reuses its uuid, so the result events target that same
     * preview.
     */
    suspend operator fun invoke(): Either<Failure, UploadResponse> {
        val uploadEither = viewModel.uploadSingleFileUseCase(
            UploadRequest.Params(
                UploadFile(
                    purpose = UploadFile.Purpose.POST_IMAGE,
                    draftId = viewModel.draftId,
                    localUri = item.localUri
                )
            )
        )

        if (uploadEither is Either.Right) {
            viewModel.handleEvent(
                ImageUploadSucceeded(
                    response = uploadEither.value,
                    previewId = item.uuid
                )
            )
        }

        if (uploadEither is Either.Left) {
            viewModel.handleEvent(
                ImageUploadFailed(
                    failure = uploadEither.value,
                    localUri = item.localUri,
                    previewId = item.uuid
                )
            )
        }

        // The result event has already been sent by the time the caller receives this value.
        return uploadEither
    }
}
