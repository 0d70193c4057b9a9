/*
 * Converts image size, aspect ratio and an optional orientation to and from an Android Parcel,
 * reading fields in the exact order writeToParcel writes them, since a parcel holds no field
 * names.
 */
package app.image2

import android.os.Parcel
import android.os.Parcelable

data class ImageMetaDataParcel(
    val aspectRatio: Double,
    val height: Double,
    val width: Double,
    val orientation: Int?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ImageMetaDataParcel> {
        override fun createFromParcel(parcel: Parcel) = ImageMetaDataParcel(
            aspectRatio = parcel.readDouble(),
            height = parcel.readDouble(),
            width = parcel.readDouble(),
            orientation = if (parcel.readInt() == 0) {
                null
            } else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<out ImageMetaDataParcel?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(aspectRatio)
        parcel.writeDouble(height)
        parcel.writeDouble(width)
        // A 0 flag stands for null; otherwise 1 comes before the value, so orientation 3 writes 1,
        // 3.
        orientation.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }
}
