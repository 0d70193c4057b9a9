/*
 * Stores only a URL string. It changes how text is drawn, not layout, which the UpdateAppearance
 * marker signals. As a data class, two spans with the same url are equal and hash alike. Parceling
 * writes the url string, and CREATOR reads it back.
 */
package app.span

import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Span for mention links that draws the text in the link color with an underline.
 * Compatible with parcelable.
 */
data class MentionUrlSpan(val url: String) : CharacterStyle(), CustomSpan.ParcelableSpan, UpdateAppearance {

    override fun updateDrawState(ds: TextPaint) {
        // Takes the color from the paint's linkColor field, set by whatever is drawing the text.
        ds.color = ds.linkColor
        ds.isUnderlineText = true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MentionUrlSpan> = object : Parcelable.Creator<MentionUrlSpan> {
            override fun createFromParcel(parcel: Parcel): MentionUrlSpan {
                // A null string in the parcel makes the !! throw a NullPointerException instead of
                // producing a span.
                return MentionUrlSpan(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MentionUrlSpan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
