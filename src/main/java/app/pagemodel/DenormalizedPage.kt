/*
 * Holds a page in flattened form with its images, id, name and an admin flag, built from JSON or
 * from a Parcel. The JSON path reads the name from "complete_name" and always starts with
 * adminOfPage false. The parcel path carries the flag across.
 */
package app.pagemodel

import android.os.Parcel
import android.os.Parcelable
import app.images.ImageCollection
import app.images.ImagesSourceDefaults
import app.model.image.ImageItem
import org.json.JSONObject

/**
 * As a data class, its equals and hashCode cover all four constructor values, including the
 * mutable adminOfPage.
 */
data class DenormalizedPage(
        override val images: List<ImageItem>,
        val id: String,
        val name: String,
        var adminOfPage: Boolean = false
) : Parcelable, ImageCollection {
    override fun getCover(): ImageItem? = ImagesSourceDefaults.getCover(this)
    override fun getThumbnails(): ArrayList<ImageItem> = ImagesSourceDefaults.getThumbnails(this)
    override fun getOriginal(): ImageItem? = ImagesSourceDefaults.getOriginal(this)


    /** The page's id, as the coupon screen reads it. */
    val pageId: String get() = id

    private val copiedId = id
    private val copiedName = name
    private val copiedImages = images

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(images.size)
        images.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeString(id)
        dest.writeString(name)
        // The flag travels as an int, 1 or 0, after the images, id and name. createFromParcel
        // reads the fields in this same order and treats any nonzero value as true.
        dest.writeInt(if (adminOfPage) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DenormalizedPage> {
        override fun createFromParcel(parcel: Parcel): DenormalizedPage {
            val size = parcel.readInt()
            val images = (0 until size).mapTo(ArrayList(size)) {
                parcel.readParcelable<ImageItem>(DenormalizedPage::class.java.classLoader)!!
            }
            val pageId = parcel.readString()!!
            val pageName = parcel.readString()!!
            val adminOfPage = parcel.readInt() != 0
            return DenormalizedPage(images, pageId, pageName, adminOfPage)
        }

        override fun newArray(size: Int): Array<DenormalizedPage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * getString throws a JSONException if "_id" or "complete_name" is absent.
     */
    constructor(json: JSONObject) : this(
        id = json.getString("_id"),
        name = json.getString("complete_name"),
        images = app.images.ImageCollection.ImageParser.parseImageList(json)
    )
}
