/*
 * Describes an uploaded file and its storage locations, and implements Parcelable by hand. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them. Each nullable
 * field is preceded by an int flag: 1 when present, 0 when null. Equality and hashing depend only
 * on the main S3 location.
 */
package app.upload2

import android.os.Parcel
import android.os.Parcelable
import app.image2.ImageMetaDataParcel
import app.uploader.model.UploaderParcelable
import kotlinx.parcelize.parcelableCreator
import kotlin.math.abs

data class UploadResponse(
    val fileName: String,
    val fileType: String,
    val ownerId: String,
    val purpose: String,
    val s3: S3,
    val size: Long,
    val uploader: UploaderParcelable,
    val imageAnalysis: ImageMetaDataParcel?,
    val originalS3: S3?,
): Parcelable {

    /**
     * Reads must mirror writeToParcel. For example, a flag of 0 leaves imageAnalysis null and
     * moves straight to the originalS3 flag. A null string read throws NullPointerException
     * through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        S3.createFromParcel(parcel),
        parcel.readLong(),
        parcelableCreator<UploaderParcelable>().createFromParcel(parcel),
        parcel.readInt().let { if (it == 0) null else ImageMetaDataParcel.createFromParcel(parcel) },
        (parcel.readInt() != 0).let { if (it) S3.createFromParcel(parcel) else null }
    )

    /**
     * Equality only compares the S3 location.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadResponse) return false
        // Two responses with different file names but the same location count as equal.
        if (s3.location != other.s3.location) return false

        return true
    }

    override fun hashCode(): Int {
        // Derived only from the location, so objects that are equal under equals get the same
        // hash.
        return abs(s3.location.hashCode())
    }

    override fun toString(): String {
        return "UploadResponseParcelable(fileName=$fileName, fileType=$fileType, ownerId=$ownerId, purpose=$purpose, s3=$s3, size=$size, uploader=$uploader, imageAnalysis=$imageAnalysis, originalS3=$originalS3)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(fileType)
        parcel.writeString(ownerId)
        parcel.writeString(purpose)
        s3.writeToParcel(parcel, flags)
        parcel.writeLong(size)
        uploader.writeToParcel(parcel, flags)
        // Writing 0 with no data after it is what lets the reader skip the object.
        parcel.writeInt( (if (imageAnalysis == null) 0 else 1))
        imageAnalysis?.writeToParcel(parcel, flags)
        parcel.writeInt( (if (originalS3 == null) 0 else 1))
        originalS3?.writeToParcel(parcel, flags)
    }

    data class S3(
        val bucket: String,
        val eTag: String,
        val key: String,
        val location: String
    ): Parcelable {
        /**
         * Reads the four strings in the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bucket)
            parcel.writeString(eTag)
            parcel.writeString(key)
            parcel.writeString(location)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds the creator through the field named CREATOR, which the companion object's
         * name provides.
         */
        companion object CREATOR : Parcelable.Creator<S3> {
            override fun createFromParcel(parcel: Parcel): S3 {
                return S3(parcel)
            }

            override fun newArray(size: Int): Array<S3?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UploadResponse> {
        override fun createFromParcel(parcel: Parcel): UploadResponse {
            return UploadResponse(parcel)
        }

        override fun newArray(size: Int): Array<UploadResponse?> {
            return arrayOfNulls(size)
        }
    }
}
