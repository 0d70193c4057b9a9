/*
 * Models a page as an image collection with an id, a name and optional FeatureFlags, built from a
 * server JSON object or restored from a Parcel. ServicedPage and ServicedPageAlt share the same
 * fields, JSON keys and parcel layout. Each passes flag checks to PageUtils and passes cover,
 * thumbnail and original lookups to ImagesSourceDefaults. Equality and hashing use only the id, so
 * two pages of the same class with different images or names still match when their ids agree.
 */
package app.pagemodel

import android.os.Parcel
import android.os.Parcelable
import app.images.ImageCollection
import app.images.ImagesSourceDefaults
import app.model.image.ImageItem
import org.json.JSONObject
import settings.FeatureFlags

interface Page : ImageCollection, Parcelable {
    fun hasServiceFlag(flags: Int): Boolean
    val id: String
    /**
     * pageId is another name for id unless an implementation overrides it, and neither class here
     * does.
     */
    val pageId: String get() = id
    val name: String
    /**
     * Null when the JSON had no services object or its value was null.
     */
    val services: FeatureFlags?

    companion object

    class ServicedPage(
            override var images: List<ImageItem>,
            override val id: String,
            override val name: String,
            override val services: FeatureFlags?
    ) : Page {
        override fun hasServiceFlag(flags: Int): Boolean {
            return PageUtils.hasServiceFlag(this, flags)
        }

        override fun hashCode(): Int =
                id.hashCode()

        /**
         * The javaClass check means a ServicedPage never equals a ServicedPageAlt, even when the
         * ids match. Name and images are not compared, which keeps equals consistent with
         * hashCode, since hashCode uses only the id.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Page

            if (id != other.id) return false

            return true
        }

        override fun getCover(): ImageItem? = ImagesSourceDefaults.getCover(this)
        override fun getThumbnails(): ArrayList<ImageItem> = ImagesSourceDefaults.getThumbnails(this)
        override fun getOriginal(): ImageItem? = ImagesSourceDefaults.getOriginal(this)

        /**
         * getString throws a JSONException when "_id" or "name" is missing, but a missing or null
         * "services" key gives null flags instead of an error.
         */
        constructor(json: JSONObject) :
                this(
                        id = json.getString("_id"),
                        images = app.images.ImageCollection.ImageParser.parseImageList(json),
                        name = json.getString("name"),
                        services = if (!json.isNull("services")) {
                            FeatureFlags(json.getJSONObject("services"))
                        } else null
                )

        /**
         * Writes the image count, each image, then id, name and services, in that order.
         * createFromParcel reads them back in the same order, so a field added here must be added
         * there at the same position. For two images the parcel holds int 2, image, image, id,
         * name, services.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(images.size)
            images.forEach {
                dest.writeParcelable(it, flags)
            }
            dest.writeString(id)
            dest.writeString(name)
            // A null services is written as a null parcelable, and readParcelable later returns it
            // as null.
            dest.writeParcelable(services, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ServicedPage> {
            override fun createFromParcel(parcel: Parcel): ServicedPage {
                val size = parcel.readInt()
                val images = (0 until size).mapTo(ArrayList(size)) {
                    // The !! means every stored image must come back non-null, or restoring
                    // throws.
                    parcel.readParcelable<ImageItem>(ServicedPage::class.java.classLoader)!!
                }
                val pageId = parcel.readString()!!
                val pageName = parcel.readString()!!
                val services = parcel.readParcelable<FeatureFlags>(ServicedPage::class.java.classLoader)
                return ServicedPage(images, pageId, pageName, services)
            }

            override fun newArray(size: Int): Array<ServicedPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has the same fields, JSON keys and parcel layout as ServicedPage. Because it is a distinct
     * class, the two never compare equal.
     */
    class ServicedPageAlt(
            override var images: List<ImageItem>,
            override val id: String,
            override val name: String,
            override val services: FeatureFlags?
    ) : Page {
        override fun hasServiceFlag(flags: Int): Boolean {
            return PageUtils.hasServiceFlag(this, flags)
        }

        override fun hashCode(): Int =
                id.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Page

            if (id != other.id) return false

            return true
        }

        override fun getCover(): ImageItem? = ImagesSourceDefaults.getCover(this)
        override fun getThumbnails(): ArrayList<ImageItem> = ImagesSourceDefaults.getThumbnails(this)
        override fun getOriginal(): ImageItem? = ImagesSourceDefaults.getOriginal(this)

        constructor(json: JSONObject):
            this(
                    id = json.getString("_id"),
                    images =  app.images.ImageCollection.ImageParser.parseImageList(json),
                    name = json.getString("name"),
                    services = if (!json.isNull("services")) {
                        FeatureFlags(json.getJSONObject("services"))
                    } else null
            )

        /**
         * Uses the same write order as ServicedPage: count, images, id, name, services.
         * createFromParcel below must stay in step with it.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(images.size)
            images.forEach {
                dest.writeParcelable(it, flags)
            }
            dest.writeString(id)
            dest.writeString(name)
            dest.writeParcelable(services, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ServicedPageAlt> {
            override fun createFromParcel(parcel: Parcel): ServicedPageAlt {
                val size = parcel.readInt()
                val images = (0 until size).mapTo(ArrayList(size)) {
                    parcel.readParcelable<ImageItem>(ServicedPageAlt::class.java.classLoader)!!
                }
                val pageId = parcel.readString()!!
                val pageName = parcel.readString()!!
                val services = parcel.readParcelable<FeatureFlags>(ServicedPageAlt::class.java.classLoader)
                return ServicedPageAlt(images, pageId, pageName, services)
            }

            override fun newArray(size: Int): Array<ServicedPageAlt?> {
                return arrayOfNulls(size)
            }
        }
    }
}
