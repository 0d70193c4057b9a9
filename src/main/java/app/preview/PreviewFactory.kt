package app.preview

import android.net.Uri
import app.image.ImageV2

/**
 * Previews of local files: the image that a list shows for a file the user picked or edited.
 */
object PreviewFactory {

    /** The image at uri, loaded from the device. */
    fun fromUri(uri: Uri): ImageV2 = ImageV2(url = uri.toString())
}
