/*
 * Describes an image by URL plus optional metadata, edits and uploader details, and flattens the
 * whole tree into an Android Parcel. ImageParcel writes its URL, then for each optional part an
 * int flag followed by that part's own writeToParcel output; the nested creators read the same
 * sequence back. Edits are written with writeParcelable, which also records the concrete class, so
 * a list mixing Crop, Rotate and Resize restores each as its own type. Any change to one write
 * order must be mirrored in the matching createFromParcel.
 */
package app.image2

import app.cards.CardProvider

import android.os.Parcel
import android.os.Parcelable

data class ImageParcel(
    val url: String,
    val metaData: ImageMetaDataParcel? = null,
    val modifications: Modifications? = null,
    val uploaderMetaData: ImageUploaderMetaDataParcel? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ImageParcel> {
        /**
         * Reads url first because writeToParcel writes it first; the !! throws if a null string is
         * read, which writeToParcel never produces for the non-null url.
         */
        override fun createFromParcel(parcel: Parcel): ImageParcel =
            ImageParcel(
                url = parcel.readString()!!,
                metaData = if (parcel.readInt() == 0) null else ImageMetaDataParcel.createFromParcel(parcel),
                modifications = if (parcel.readInt() == 0) null else Modifications.createFromParcel(parcel),
                uploaderMetaData = if (parcel.readInt() == 0) null else ImageUploaderMetaDataParcel.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<out ImageParcel?> = arrayOfNulls(size)
    }

    data class Modifications(
        val edits: List<ImageEdit>,
        val copiedAsset: Boolean?,
        /**
         * Visible area of the image.
         */
        val visibleArea: VisibleArea?,
    ) : CardProvider, Parcelable {

        companion object CREATOR : Parcelable.Creator<Modifications> {
            override fun createFromParcel(parcel: Parcel): Modifications {
                // n is the edit count that writeToParcel writes first; an empty list writes 0 and
                // reads back as an empty ArrayList.
                val n = parcel.readInt()
                val edits = ArrayList<ImageEdit>(n)
                repeat(n) {
                    // readParcelable uses the class name stored by writeParcelable to pick the
                    // Crop, Rotate or Resize creator, looking it up through this class loader.
                    edits.add(parcel.readParcelable(Modifications::class.java.classLoader))
                }
                return Modifications(
                    edits = edits,
                    copiedAsset = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    visibleArea = if (parcel.readInt() == 0) null else VisibleArea.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<out Modifications?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(edits.size)
            for (edit in edits) parcel.writeParcelable(edit, flags)

            copiedAsset.let {
                if (it == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                }
            }

            visibleArea.let {
                if (it == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

    }

    /**
     * Sealed base for edits; it has no creator of its own, so each subclass supplies one and is
     * parcelled through writeParcelable.
     */
    sealed class ImageEdit() : CardProvider, Parcelable {
        data class Crop(
            val height: Double,
            val left: Double,
            val top: Double,
            val width: Double,
        ) : ImageEdit() {
            companion object CREATOR : Parcelable.Creator<Crop> {
                override fun createFromParcel(parcel: Parcel) = Crop(
                    height = parcel.readDouble(),
                    left = parcel.readDouble(),
                    top = parcel.readDouble(),
                    width = parcel.readDouble(),
                )

                override fun newArray(size: Int): Array<out Crop?> = arrayOfNulls(size)
            }

            override fun describeContents() = 0

            /**
             * Writes height, left, top and width in that order, matching the named arguments in
             * the creator above.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeDouble(height)
                parcel.writeDouble(left)
                parcel.writeDouble(top)
                parcel.writeDouble(width)
            }

        }

        data class Rotate(val degree: Double) : ImageEdit() {
            companion object CREATOR : Parcelable.Creator<Rotate> {
                override fun createFromParcel(parcel: Parcel) = Rotate(
                    degree = parcel.readDouble(),
                )

                override fun newArray(size: Int): Array<out Rotate?> = arrayOfNulls(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeDouble(degree)
            }
        }

        data class Resize(
            val fit: String,
            val height: Double,
            val width: Double,
        ) : ImageEdit() {
            companion object CREATOR : Parcelable.Creator<Resize> {
                override fun createFromParcel(parcel: Parcel) = Resize(
                    fit = parcel.readString()!!,
                    height = parcel.readDouble(),
                    width = parcel.readDouble(),
                )

                override fun newArray(size: Int): Array<out Resize?> = arrayOfNulls(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(fit)
                parcel.writeDouble(height)
                parcel.writeDouble(width)
            }
        }

    }

    data class VisibleArea(
        val height: Double,
        val left: Double,
        val top: Double,
        val width: Double,
    ) : CardProvider, Parcelable {

        companion object CREATOR : Parcelable.Creator<VisibleArea> {
            override fun createFromParcel(parcel: Parcel) = VisibleArea(
                height = parcel.readDouble(),
                left = parcel.readDouble(),
                top = parcel.readDouble(),
                width = parcel.readDouble(),
            )

            override fun newArray(size: Int): Array<out VisibleArea?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(height)
            parcel.writeDouble(left)
            parcel.writeDouble(top)
            parcel.writeDouble(width)
        }

    }

    override fun describeContents() = 0

    /**
     * Parent writer for the whole tree: nested parts append their fields to the same parcel right
     * after their flag, so the reader resumes at the correct position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)

        metaData.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        modifications.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        uploaderMetaData.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
