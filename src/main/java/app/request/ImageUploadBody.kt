package app.request

import android.graphics.Rect
import android.net.Uri
import app.api2.CollectionType
import app.errorfilter.UriRequestBody
import app.model.image.ImageItem
import com.evtevan.cities.CitiesApplication
import wi.C_2
import wi.x_2
import wi.y_2

class ImageUploadBody(
        val collection: CollectionType,
        val target: ImageItem.ImageTarget,
        val objectId: String,
        val uri: Uri,
        val rect: Rect? = null): JsonBody {
    override fun toRequestBody(): C_2 {
        val body = y_2.a_2().f(y_2.k)
        body.a("collection", collection.value)
                .a("target", target.value)
                .a("objectid", objectId)

        // Crop fields are sent only when a rect is given. Rect(10, 20, 110, 70) gives x1 10, y1
        // 20, width 100 and height 50.
        if (rect != null) {
            body.a("x1", rect.left.toString())
            body.a("y1", rect.top.toString())
            body.a("width", rect.width().toString())
            body.a("height", rect.height().toString())
        }

        body.b("picture", uri.path, UriRequestBody(x_2.a("image/jpeg"),
                CitiesApplication.instance.contentResolver,
                uri
        ))

        return body.e()
    }
}
