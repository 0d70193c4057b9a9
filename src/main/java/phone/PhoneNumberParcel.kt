/*
 * Carries a phone number's formats and parts between Android components as a Parcelable.
 * writeToParcel writes the eight fields in declaration order, and PhoneNumberCreator reads them
 * back in that same order, so both sequences must change together.
 */
package phone

import android.os.Parcel
import android.os.Parcelable

data class PhoneNumberParcel(
    val countryCode: String,
    val e164Format: String,
    val nationalFormat: String,
    val extension: String?,
    val internationalFormat: String?,
    val nationalNumber: String?,
    val numberType: String?,
    val phoneNumberRegion: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(countryCode)
            writeString(e164Format)
            writeString(nationalFormat)
            writeString(extension)
            writeString(internationalFormat)
            writeString(nationalNumber)
            writeString(numberType)
            writeString(phoneNumberRegion)
        }
    }

    class PhoneNumberCreator : Parcelable.Creator<PhoneNumberParcel> {
        override fun createFromParcel(parcel: Parcel) = with (parcel) {
            // The first three reads use !! to match the non-null fields; a parcel with null there
            // throws NullPointerException.
            PhoneNumberParcel(
                readString()!!,
                readString()!!,
                readString()!!,
                readString(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PhoneNumberParcel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumberParcel> = PhoneNumberCreator()
    }
}
