/*
 * Builds a multipart form upload of one image from a content Uri, tagged with its collection,
 * target and object id, plus an optional crop rectangle.
 */
package app.request

import android.graphics.Rect
import android.net.Uri
import app.api2.CollectionType
import app.errorfilter.UriRequestBody
import app.model.image.ImageItem
import com.evtevan.cities.CitiesApplication
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ImageUploadBody(
        val collection: CollectionType,
        val target: ImageItem.ImageTarget,
        val objectId: String,
        val uri: Uri,
        val rect: Rect? = null): JsonBody {
    override fun toRequestBody(): RequestBody {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        body.addFormDataPart("collection", collection.value)
                .addFormDataPart("target", target.value)
                .addFormDataPart("objectid", objectId)

        // The crop is sent as left, top, width and height, so Rect(10, 20, 110, 70) sends x1=10,
        // y1=20, width=100 and height=50. With no rect these fields are left out.
        if (rect != null) {
            body.addFormDataPart("x1", rect.left.toString())
            body.addFormDataPart("y1", rect.top.toString())
            body.addFormDataPart("width", rect.width().toString())
            body.addFormDataPart("height", rect.height().toString())
        }

        // The part's file name is uri.path, and its bytes come from the app's content resolver,
        // labelled image/jpeg.
        body.addFormDataPart("picture", uri.path, UriRequestBody("image/jpeg".toMediaType(),
                CitiesApplication.instance.contentResolver,
                uri
        ))

        return body.build()
    }
}
