/*
 * Describes a country by ISO code, display name, calling code and flag, and can be carried in a
 * Parcel or built from a phone calling code.
 */
package app.country

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.countrypicker.CountryPickerFragment
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

class Country(
    val iso2: String,
    val name: String,
    val callingCode: Int,
    val flag: String
) : Parcelable {

	override fun describeContents(): Int = 0
	/**
	 * The write order here must match the read order in createFromParcel.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(iso2)
		dest.writeString(name)
		dest.writeInt(callingCode)
		dest.writeString(flag)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
			// Reads the fields in the order they were written; a null string fails the non-null
			// assertion and throws.
			override fun createFromParcel(source: Parcel): Country = Country(
				source.readString()!!,
				source.readString()!!,
				source.readInt(),
				source.readString()!!
			)

			override fun newArray(size: Int): Array<Country?> = arrayOfNulls<Country?>(size)
		}

		/**
		 * Maps a calling code to a region, for example 44 to GB, then names that region in the
		 * default locale's language.
		 */
		fun fromCallingCode(context: Context, callingCode: Int) = PhoneNumberUtil.createInstance(context)
			.getRegionCodeForCountryCode(callingCode)
			.let {
				val locale = Locale("", it)
				val flag = CountryPickerFragment.flagEmoji(locale)
				Country(iso2 = it, callingCode = callingCode, name = locale.displayCountry, flag = flag)
			}
	}
}
