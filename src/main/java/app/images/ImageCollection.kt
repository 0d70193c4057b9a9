/*
 * Interface for objects that expose an optional list of images. Its original, cover and thumbnail
 * accessors pass the collection itself to ImagesSourceDefaults. The companion object parses image
 * lists from JSON and compares images. Parsing reads the array stored under a key and skips
 * entries that throw JSONException. It then sorts the result by ImageItem.ORDER_BY_INDEX.
 */
package app.images

import app.model.image.ImageItem
import java.util.ArrayList
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

interface ImageCollection {

    val images: List<ImageItem>?

    fun getOriginal(): ImageItem? = ImagesSourceDefaults.getOriginal(this)

    fun getCover() : ImageItem? = ImagesSourceDefaults.getCover(this)

    fun getThumbnails() : ArrayList<ImageItem> = ImagesSourceDefaults.getThumbnails(this)

    companion object ImageParser {

    /**
     * Parse images from json.
     *
     * Entries that fail to parse are skipped.
     */
    fun parseImages(jo: JSONObject) = parseImageList(jo)

    fun parseImageList(jo: JSONObject, tag: String = "images"): List<ImageItem> {
        val images = mutableListOf<ImageItem>()

        // A missing key or a JSON null yields an empty list. A value that is not an array makes
        // getJSONArray throw outside the try, so that exception reaches the caller.
        if (!jo.isNull(tag)) {
            val ja = jo.getJSONArray(tag)
            val len = ja.length()
            for (i in 0 until len) {
                try {
                    images.add(ImageItem(ja.getJSONObject(i)))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        Collections.sort(images, ImageItem.ORDER_BY_INDEX)

        return images
    }

    /**
     * Two null images count as the same; a single null does not.
     */
    fun isSameImage(
        indeterminate1: ImageItem?,
        indeterminate2: ImageItem?
    ): Boolean {

    if (indeterminate1 == null && indeterminate2 == null) {
    return true
    }

    // Null here means exactly one argument is null, and the elvis below turns that case into
    // false.
    val determinate = if (indeterminate1 != null && indeterminate2 != null) {
    indeterminate1 == indeterminate2
    } else {
    null
    }

    return determinate ?: false

    }
    }
    }
