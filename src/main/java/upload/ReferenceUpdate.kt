package upload

import android.net.Uri
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/**
 * Deletes the temporary local files that the post editor made for images and files it uploads.
 */
interface ReferenceUpdate : UseCase<ReferenceUpdate.Params, Either<Failure, Unit>> {

    data class Params(val uris: List<Uri>)
}
