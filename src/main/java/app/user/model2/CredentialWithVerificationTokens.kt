/*
 * Joins a Credential with VerifyTokens and writes both back to back into one shared Parcel, each
 * writing its own fields.
 */
package app.user.model2

import android.os.Parcel
import android.os.Parcelable

data class CredentialWithVerificationTokens(
	val credential: Credential,
	val verifyTokens: VerifyTokens,
) : Parcelable {
	override fun describeContents(): Int = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		credential.writeToParcel(dest, flags)
		verifyTokens.writeToParcel(dest, flags)
	}

	class Creator : Parcelable.Creator<CredentialWithVerificationTokens> {
		override fun createFromParcel(parcel: Parcel): CredentialWithVerificationTokens {
			// Argument order matches the write order in writeToParcel; swapping these two calls
			// would make each creator read the other's fields.
			return CredentialWithVerificationTokens(
				Credential.CREATOR.createFromParcel(parcel),
				VerifyTokens.CREATOR.createFromParcel(parcel),
			)
		}

		override fun newArray(size: Int): Array<CredentialWithVerificationTokens?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR = Creator()
	}
}
