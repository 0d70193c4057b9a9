/*
 * Carries a chosen page's id, name and optional image through Android parcels; reading and writing
 * must keep the same field order.
 */
package app.page

import android.os.Parcel
import android.os.Parcelable
import app.image2.ImageParcel

data class SelectPageParcel(
    val pageId: String,
    val pageName: String,
    val pageImage: ImageParcel?
) : Parcelable {
    /**
     * Reads in write order; a flag of 0 means no image, else the image follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ImageParcel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageId)
        parcel.writeString(pageName)
        // A 0 flag marks a missing image; 1 precedes the image's own fields.
        if (pageImage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            pageImage.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectPageParcel> {
            override fun createFromParcel(parcel: Parcel) =
                SelectPageParcel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SelectPageParcel?>(size)
        }
    }
}
