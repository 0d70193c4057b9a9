/*
 * Builds ImageUploadBody requests and reads back their multipart text fields. It also checks that
 * ImageUploadWorker turns each body into its own work request with matching input data.
 */
package app.request

import android.graphics.Rect
import android.net.Uri
import app.api2.CollectionType
import app.model.image.ImageItem
import com.evtevan.cities.features.images.ImageUploadWorker
import okhttp3.MultipartBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs with the manifest's Application, whose content resolver reads the picture. */
@RunWith(RobolectricTestRunner::class)
class ImageUploadBodyTest {

    private val picture = Uri.parse("file:///tmp/none.jpg")

    /**
     * Treats the parts with no content type as text fields. Each field's name comes from its
     * Content-Disposition header and its value from the written body.
     */
    private fun fields(body: ImageUploadBody) = (body.toRequestBody() as MultipartBody).parts
        .filter { it.body.contentType() == null }
        .associate { part ->
            Regex("name=\"([^\"]+)\"").find(part.headers!!["Content-Disposition"]!!)!!.groupValues[1] to Buffer().also { part.body.writeTo(it) }.readUtf8()
        }

    @Test
    fun aCropIsSentAsOriginAndSizeBesideTheDocumentItBelongsTo() {
        // Rect(10, 20, 110, 70) is sent as x1 10, y1 20, width 110 - 10 = 100 and height 70 - 20 =
        // 50.
        val cropped = ImageUploadBody(CollectionType.COLLECTION_USERS, ImageItem.ImageTarget.LOGO, "u1", picture, Rect(10, 20, 110, 70))
        assertEquals(mapOf("collection" to "users", "target" to "logo", "objectid" to "u1", "x1" to "10", "y1" to "20", "width" to "100", "height" to "50"),
            fields(cropped))
        // Without a crop, only the three document fields are sent.
        assertEquals(setOf("collection", "target", "objectid"),
            fields(ImageUploadBody(CollectionType.COLLECTION_REPORTS, ImageItem.ImageTarget.SLIDESHOW, "r1", picture)).keys)
    }

    @Test
    fun eachQueuedUploadSaysWhetherItIsCroppedThoughTheRequestsShareOneBuilder() {
        // Two bodies are queued together, one cropped and one not.
        val requests = ImageUploadWorker.buildWorkRequests(listOf(
            ImageUploadBody(CollectionType.COLLECTION_USERS, ImageItem.ImageTarget.LOGO, "u1", picture, Rect(1, 2, 3, 4)),
            ImageUploadBody(CollectionType.COLLECTION_REPORTS, ImageItem.ImageTarget.SLIDESHOW, "r1", picture)))
        assertEquals(listOf("u1" to true, "r1" to false), requests.map {
            // The default of true means a missing hasSubimage would read as cropped, so r1's false
            // must be written explicitly to its request.
            it.workSpec.input.getString("itemId") to it.workSpec.input.getBoolean("hasSubimage", true)
        })
    }
}
