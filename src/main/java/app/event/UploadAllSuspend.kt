package app.event

import app.either.Either
import app.gallery.vhu.UploadEntry
import app.upload.UploadFile
import upload.UploadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.UUID

private class UploadAllSuspend(
    private val items: UploadMap,
    private val viewModel: PostEditViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A missing name becomes an empty string, and each entry gets a fresh random id that ties
        // its later result event back to it.
        val preparedUploads = items.getUploads()
            .map { (uri, name) ->
                UploadEntry.LocalEntry.UploadingEntry(
                    name = name.orEmpty(),
                    uri = uri,
                    id = UUID.randomUUID(),
                )
            }

        // Placeholders are published before any upload starts, so every result event below refers
        // to an id the view model already holds.
        viewModel.handleEvent(ReferenceHolder(preparedUploads))

        preparedUploads
            .map { entry ->
                scope.async {
                    val uploadEither = viewModel.uploadSingleFileUseCase(
                        UploadRequest.Params(
                            UploadFile(
                                purpose = UploadFile.Purpose.POST_FILE,
                                draftId = viewModel.draftId,
                                localUri = entry.uri
                            )
                        )
                    )

                    if (uploadEither is Either.Right) {
                        viewModel.handleEvent(
                            action = FileUploadResult(
                                response = uploadEither.value,
                                localUri = entry.uri,
                                uuid = entry.id
                            )
                        )
                    }
                    if (uploadEither is Either.Left) {
                        viewModel.handleEvent(
                            action = ImageUploadFailure(
                                failure = uploadEither.value,
                                localUri = entry.uri,
                                uuid = entry.id
                            )
                        )
                    }
                    uploadEither
                }.also {
                    // The job is stored under the entry id right after launch, so the upload may
                    // already be running when it is registered.
                    viewModel.fileJobs[entry.id] = it
                }
            }
            .awaitAll()
    }
}
