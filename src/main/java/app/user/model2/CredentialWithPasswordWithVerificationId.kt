/*
 * Wraps a CredentialWithPassword with a verification id and parcels four strings in order: the
 * credential value, the method name, the password, then the id.
 */
package app.user.model2

import android.os.Parcel
import android.os.Parcelable

data class CredentialWithPasswordWithVerificationId(
	val credentialWithPassword: CredentialWithPassword,
	val verificationId: String,
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		credentialWithPassword.writeToParcel(dest, flags)
		dest.writeString(verificationId)
	}

	class Creator : Parcelable.Creator<CredentialWithPasswordWithVerificationId> {
		override fun createFromParcel(parcel: Parcel): CredentialWithPasswordWithVerificationId {
			// Reading must mirror writeToParcel: the nested creator consumes its three strings
			// first, which leaves the parcel at the verification id.
			return CredentialWithPasswordWithVerificationId(CredentialWithPassword.CREATOR.createFromParcel(parcel), parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<CredentialWithPasswordWithVerificationId?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR = Creator()
	}
}
