/*
 * Adds a password to a Credential and parcels them as the Credential's two strings followed by the
 * password.
 */
package app.user.model2

import android.os.Parcel
import android.os.Parcelable

data class CredentialWithPassword(
	val credential: Credential,
	val password: String,
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The Credential writes first, so createFromParcel can pass the same Parcel to
		// Credential.CREATOR before it reads the password.
		credential.writeToParcel(dest, flags)
		dest.writeString(password)
	}

	class Creator : Parcelable.Creator<CredentialWithPassword> {
		override fun createFromParcel(parcel: Parcel): CredentialWithPassword {
			return CredentialWithPassword(Credential.CREATOR.createFromParcel(parcel), parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<CredentialWithPassword?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR = Creator()
	}
}
