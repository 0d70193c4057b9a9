package app.account.requests

import app.either.Either
import app.failure.Failure
import app.image.ImageV2
import app.imaging.ApiContract

/**
 * Sets an uploaded image as the signed-in user's profile image; gives the user's profile images.
 */
interface SetProfileImageUseCase : ApiContract {

    suspend fun execute(params: Params): Either<Failure, List<ImageV2>>

    data class Params(val image: ImageV2)
}
