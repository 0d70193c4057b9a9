/*
 * Carries a verification id and code between Android components by writing both strings to a
 * Parcel and reading them back.
 */
package app.user.model2

import android.os.Parcel
import android.os.Parcelable

data class VerifyTokens(val verificationId: String, val verificationCode: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(verificationId)
        parcel.writeString(verificationCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyTokens> = VerifyTokensCreator()
    }

    class VerifyTokensCreator : Parcelable.Creator<VerifyTokens> {
        override fun createFromParcel(parcel: Parcel): VerifyTokens {
            // Reads must follow the write order, id then code. The !! throws if the parcel yields
            // a null string.
            return VerifyTokens(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VerifyTokens?> {
            return arrayOfNulls(size)
        }

    }
}
