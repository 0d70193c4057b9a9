/*
 * Declares post deletion: success carries Unit and failure carries a Failure.
 */
package app.model.ownership

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/**
 * Deletes the post with postId.
 */
interface DeletePostUseCase : UseCase<DeletePostUseCase.Params, Either<Failure, Unit>> {
    data class Params(val postId: String)
}
