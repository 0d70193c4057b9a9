/*
 * Attaches a verification id to a Credential and parcels it as the Credential's two strings
 * followed by the id.
 */
package app.user.model2

import android.os.Parcel
import android.os.Parcelable

data class CredentialWithVerificationId(
	val credential: Credential,
	val verificationId: String,
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		credential.writeToParcel(dest, flags)
		dest.writeString(verificationId)
	}

	class Creator : Parcelable.Creator<CredentialWithVerificationId> {
		override fun createFromParcel(parcel: Parcel): CredentialWithVerificationId {
			// The nested creator consumes the value and method strings, so the next readString
			// returns the verification id.
			return CredentialWithVerificationId(Credential.CREATOR.createFromParcel(parcel), parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<CredentialWithVerificationId?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR = Creator()
	}
}
