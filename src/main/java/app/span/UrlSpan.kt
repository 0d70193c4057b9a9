/*
 * Keeps the link target in its own url property. writeToParcel stores it as a string, and CREATOR
 * rebuilds the span from it; reading a null string there throws a NullPointerException.
 */
package app.span

import android.os.Parcel
import android.os.Parcelable
import android.text.style.URLSpan

/**
 * [URLSpan] that implements Parcelable.
 */
class UrlSpan(val url: String) : URLSpan(url), CustomSpan.ParcelableSpan {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlSpan> = object : Parcelable.Creator<UrlSpan> {
            override fun createFromParcel(parcel: Parcel): UrlSpan {
                return UrlSpan(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UrlSpan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
