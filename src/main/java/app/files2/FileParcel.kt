/*
 * Carries a file's name, type, size, optional uploader and url across an Android Parcel by hand.
 * writeToParcel writes the fields in a fixed order, and FileParcelCreator reads them back in that
 * same order, so the two must change together. An int flag comes before the uploader: 1 when it is
 * present and 0 when it is absent.
 */
package app.files2

import android.os.Parcel
import android.os.Parcelable
import app.uploader.model.UploaderParcelable
import kotlinx.parcelize.parcelableCreator

data class FileParcel(
        val fileName: String,
        val fileType: String,
        val size: Long,
        val uploader: UploaderParcelable?,
        val url: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeString(fileType)
        dest.writeLong(size)
        if (uploader != null) {
            dest.writeInt(1)
            uploader.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(url)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FileParcel> = FileParcelCreator()
    }

    class FileParcelCreator : Parcelable.Creator<FileParcel> {
        override fun createFromParcel(parcel: Parcel): FileParcel {
            // Each readString result is asserted non-null, so a parcel holding a null name, type
            // or url throws here.
            return FileParcel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    if (parcel.readInt() != 0) parcelableCreator<UploaderParcelable>().createFromParcel(parcel) else null,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FileParcel?> = arrayOfNulls(size)
    }
}
