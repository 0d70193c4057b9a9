/*
 * Sets a profile image by first uploading the file and then passing the uploaded image to
 * SetProfileImageUseCase.
 */
package app.city.usecase

import app.account.requests.SetProfileImageUseCase
import app.account.requests.UploadFileRequests
import app.either.Either
import app.either.flatMap
import app.failure.Failure
import app.image.ImageV2
import kotlinx.coroutines.CoroutineDispatcher
import upload.UploadSingleFileUseCase

class SetProfileImageUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val setProfileImageUseCase: SetProfileImageUseCase,
    private val uploadSingleFileUseCase: UploadSingleFileUseCase
) : UploadFileRequests {

    /**
     * The upload response's s3 url becomes the ImageV2 url, and the requested visible area is
     * stored as its only edit. setProfileImageUseCase runs inside flatMap, so it is reached only
     * after the upload returns a response, and its image list is the final result.
     */
    override suspend operator fun invoke(params: UploadFileRequests.UploadFileParams): Either<Failure, List<ImageV2>> =
        uploadSingleFileUseCase.execute(
            UploadSingleFileUseCase.Params(params.uploadFile)
        ).flatMap { uploadResponse ->
            val image = ImageV2(
                url = uploadResponse.s3.url,
                modifications = ImageV2.Modifications(
                    edits = listOf(params.visibleArea))
            )

            setProfileImageUseCase.execute(
                app.account.requests.SetProfileImageUseCase.Params(image)
            )
        }
}
