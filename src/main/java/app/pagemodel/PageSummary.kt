/*
 * Carries a page's images, id and name across a Parcel and offers no accessors beyond the parcel
 * code. writeToParcel writes the image count, the images, then id and name, and createFromParcel
 * reads them in that exact order.
 */
package app.pagemodel

import android.os.Parcel
import android.os.Parcelable
import app.model.image.ImageItem

class PageSummary(
        private val images: MutableList<ImageItem>,
        private val id: String,
        private val name: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(images.size)
        images.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PageSummary> {
        override fun createFromParcel(parcel: Parcel): PageSummary {
            val size = parcel.readInt()
            val images = (0 until size).mapTo(ArrayList(size)) {
                // Each image must read back non-null, or the !! throws; the !! on id and name
                // below work the same way.
                parcel.readParcelable<ImageItem>(PageSummary::class.java.classLoader)!!
            }
            val pageId = parcel.readString()!!
            val pageName = parcel.readString()!!
            return PageSummary(images, pageId, pageName)
        }

        override fun newArray(size: Int): Array<PageSummary?> {
            return arrayOfNulls(size)
        }
    }
}
