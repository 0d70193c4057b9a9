package app.image2

import android.os.Parcel
import android.os.Parcelable

data class ImageUploaderMetaDataParcel(
    val caption: String?,
    val copyrightNotice: String?,
    val copyrightYear: Int?,
    val description: String?,
    val keywords: List<String>?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ImageUploaderMetaDataParcel> {
        override fun createFromParcel(parcel: Parcel) = ImageUploaderMetaDataParcel(
            caption = parcel.readString(),
            copyrightNotice = parcel.readString(),
            copyrightYear = if (parcel.readInt() == 0) null else parcel.readInt(),
            description = parcel.readString(),
            keywords = parcel.createStringArrayList(),
        )

        override fun newArray(size: Int): Array<out ImageUploaderMetaDataParcel?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caption)
        parcel.writeString(copyrightNotice)
        // The Int needs a 0/1 presence flag before it, while the nullable strings and list rely on
        // Parcel's own null encoding.
        copyrightYear.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(description)
        // A null list is written with a -1 length, which createStringArrayList turns back into
        // null.
        parcel.writeStringList(keywords)
    }

}
