/*
 * Makes a language and name pair Parcelable. The creator reads the two strings back in the same
 * order writeToParcel writes them.
 */
package translation.model

import android.os.Parcel
import android.os.Parcelable

data class TranslationParcel(val language: String, val name: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(language)
        dest.writeString(name)
    }


    companion object CREATOR : Parcelable.Creator<TranslationParcel> {
        override fun createFromParcel(parcel: Parcel): TranslationParcel {
            // The read order must match writeToParcel. A null string in the parcel throws
            // NullPointerException here.
            return TranslationParcel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TranslationParcel?> {
            return arrayOfNulls(size)
        }
    }
}
