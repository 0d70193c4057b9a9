package app.account.requests

import app.either.Either
import app.failure.Failure
import app.image.ImageV2
import app.imaging.ApiContract
import app.upload.UploadFileForOwnUser

interface UploadFileRequests: ApiContract {

    /** Uploads the file and sets it as the user's profile image; gives the user's profile images. */
    suspend operator fun invoke(params: UploadFileParams): Either<Failure, List<ImageV2>>

    suspend fun execute(params: UploadFileParams): Either<Failure, List<ImageV2>> = invoke(params)

    /**
     * The parameters for uploading a file.
     * @param uploadFile the file to upload.
     * @param visibleArea the visible area.
     */
    data class UploadFileParams(val uploadFile: UploadFileForOwnUser, val visibleArea: ImageV2.Modification.Crop) {
        /**
         * The crop travels alongside the file rather than inside it. Both print through their own
         * toString.
         */
        override fun toString() = "Params(uploadFile=${uploadFile}, visibleArea=${visibleArea})"
    }
}
