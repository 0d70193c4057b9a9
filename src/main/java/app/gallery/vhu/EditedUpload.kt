/*
 * Holds an edited local file, its id and the server's upload response, and flattens them to and
 * from an Android Parcel.
 */
package app.gallery.vhu

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.upload2.UploadResponse
import java.util.UUID

data class EditedUpload(
    val localUri: Uri,
    val uuid: UUID,
    val upload: UploadResponse
) : UploadState,
    Parcelable {
    /**
     * Writes localUri, then uuid, then the upload's own fields; createFromParcel must read them in
     * exactly this order, since the parcel holds no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(localUri, flags)
        parcel.writeSerializable(uuid)
        upload.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Edited(localUri=$localUri, uuid=$uuid, upload=$upload)"
    }

    companion object CREATOR : Parcelable.Creator<EditedUpload> {
        override fun createFromParcel(parcel: Parcel): EditedUpload {
            // Each !! throws if the parcel held null there, so a parcel not laid out by
            // writeToParcel fails here rather than yielding a partial object.
            val localUri = parcel.readParcelable<Uri>(
                EditedUpload::class.java.classLoader
            )!!
            val uuid = parcel.readSerializable() as UUID
            val upload = UploadResponse.CREATOR.createFromParcel(parcel)!!
            return EditedUpload(
                localUri = localUri,
                uuid = uuid,
                upload = upload
            )
        }

        override fun newArray(size: Int): Array<EditedUpload?> {
            return arrayOfNulls(size)
        }
    }
}
