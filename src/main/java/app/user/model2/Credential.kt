/*
 * Holds an authentication value and its LoginMethod, and parcels them as two strings in a fixed
 * order: the value first, then the method's enum name.
 */
package app.user.model2

import android.os.Parcel
import android.os.Parcelable

data class Credential(
	val authenticationValue: String,
	val authenticationMethod: LoginMethod,
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(authenticationValue)
		dest.writeString(authenticationMethod.name)
	}

	class Creator : Parcelable.Creator<Credential> {
		override fun createFromParcel(parcel: Parcel): Credential {
			// Reads in the order writeToParcel wrote; valueOf throws if the stored name matches no
			// constant.
			return Credential(parcel.readString()!!, LoginMethod.valueOf(parcel.readString()!!))
		}

		override fun newArray(size: Int): Array<Credential?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR = Creator()
	}
}
