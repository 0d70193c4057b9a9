/*
 * Defines parcelable entries for a failed local upload, a file still uploading and a remote file,
 * each writing its fields to a Parcel by hand. Every writeToParcel has a matching
 * CREATOR.createFromParcel that reads the same fields in the same order. These methods write no
 * subtype marker, so the reading side must pick the matching CREATOR. The two local entries also
 * expose their file name as the UriItem title.
 */
package app.gallery.vhu

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.files2.FileParcel
import app.media.UriItem
import app.ui2.TextHolder
import java.util.UUID
import kotlinx.parcelize.parcelableCreator

sealed interface ParcelableEntry :
    Parcelable {
    data class FailedParcelable(
        private val fileName: String,
        override val uri: Uri,
        override val id: UUID,
        val reason: TextHolder
    ) : ParcelableEntry,
        UriItem,
        Parcelable {
        override val title: String
            get() = fileName

        /**
         * The order is fileName, uri, id, reason; the reason's bytes come from TextHolder's own
         * writeToParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fileName)
            parcel.writeParcelable(uri, flags)
            parcel.writeSerializable(id)
            reason.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Failed(fileName=$fileName, localUri=$uri, uuid=$id, reason=$reason)"
        }

        companion object CREATOR : Parcelable.Creator<FailedParcelable> {
            override fun createFromParcel(parcel: Parcel): FailedParcelable {
                // The !! and the UUID cast throw on a null or mismatched field, so a parcel not
                // written by writeToParcel fails here.
                val uploadName = parcel.readString()!!
                val uri = parcel.readParcelable<Uri>(
                    FailedParcelable::class.java.classLoader
                )!!
                val id = parcel.readSerializable() as UUID
                // parcelableCreator looks up TextHolder's CREATOR, the counterpart of the
                // reason.writeToParcel call, so TextHolder must be a Parcelable that has one.
                val reason = parcelableCreator<TextHolder>().createFromParcel(parcel)
                return FailedParcelable(
                    uploadName,uri,id,reason
                )
            }

            override fun newArray(size: Int): Array<FailedParcelable?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class RemoteParcelable(
        val file: FileParcel
    ) : ParcelableEntry {
        /**
         * Delegates entirely to FileParcel, so the parcel layout is FileParcel's, and CREATOR
         * reads it back through FileParcel.CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            file.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Remote(file=$file)"
        }

        companion object CREATOR : Parcelable.Creator<RemoteParcelable> {
            override fun createFromParcel(parcel: Parcel): RemoteParcelable {
                return RemoteParcelable(FileParcel.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<RemoteParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class UploadingParcelable(
        private val fileName: String,
        override val uri: Uri,
        override val id: UUID,
    ) : ParcelableEntry,
        UriItem,
        Parcelable {
        override val title: String
            get() = fileName

        /**
         * Same layout as FailedParcelable minus the trailing reason.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fileName)
            parcel.writeParcelable(uri, flags)
            parcel.writeSerializable(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Uploading(fileName=$fileName, localUri=$uri, uuid=$id)"
        }

        companion object CREATOR : Parcelable.Creator<UploadingParcelable> {
            override fun createFromParcel(parcel: Parcel): UploadingParcelable {
                val uploadName = parcel.readString()!!
                val uri = parcel.readParcelable<Uri>(
                    UploadingParcelable::class.java.classLoader
                )!!
                val id = parcel.readSerializable() as UUID
                return UploadingParcelable(uploadName,uri,id)
            }

            override fun newArray(size: Int): Array<UploadingParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
