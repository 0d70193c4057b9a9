package app.images

import app.model.image.ImageItem
import org.json.JSONObject

/**
 * The shared behaviour of an [ImageCollection]: the first image (in index order) is its cover and
 * its original, and every image is a thumbnail.
 */
object ImagesSourceDefaults {

    @JvmStatic
    fun getCover(collection: ImageCollection): ImageItem? = collection.images?.firstOrNull()

    @JvmStatic
    fun getOriginal(collection: ImageCollection): ImageItem? = collection.images?.firstOrNull()

    @JvmStatic
    fun getThumbnails(collection: ImageCollection): ArrayList<ImageItem> = ArrayList(collection.images.orEmpty())

    @JvmStatic
    fun cover(collection: ImageCollection): ImageItem? = getCover(collection)

    @JvmStatic
    fun original(collection: ImageCollection): ImageItem? = getOriginal(collection)

    @JvmStatic
    fun thumbnails(collection: ImageCollection): ArrayList<ImageItem> = getThumbnails(collection)

    @JvmStatic
    fun parseImages(json: JSONObject): List<ImageItem> = ImageCollection.parseImageList(json)

    @JvmStatic
    fun parseImagesForKey(json: JSONObject, key: String): List<ImageItem> = ImageCollection.parseImageList(json, key)
}
