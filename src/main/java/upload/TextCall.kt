package upload

import android.net.Uri
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/**
 * Downloads the file at url to the device and gives its local address.
 */
interface TextCall : UseCase<TextCall.Params, Either<Failure, Uri>> {

    data class Params(val url: String)
}
