/*
 * Carries the redirect URI and service-provider URL of an eID step so they can pass through a
 * Parcel, with value equality over both fields.
 */
package app.eid.auth

import android.os.Parcel
import android.os.Parcelable

class EidPayload(
    val redirectUri: String,
    val serviceProvider: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other !is EidPayload) return false
        if (redirectUri != other.redirectUri) return false
        if (serviceProvider != other.serviceProvider) return false
        return true
    }

    override fun hashCode(): Int {
        var result = redirectUri.hashCode()
        result = 31 * result + serviceProvider.hashCode()
        return result
    }

    override fun toString(): String {
        return "EIDPayload(redirectUri=$redirectUri, serviceProvider=$serviceProvider)"
    }

    /**
     * Writes the fields in the order createFromParcel reads them back, so reordering either side
     * swaps the two values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(redirectUri)
        dest.writeString(serviceProvider)
    }

    companion object CREATOR : Parcelable.Creator<EidPayload> {
        override fun createFromParcel(parcel: Parcel): EidPayload {
            // The non-null assertions rely on both strings having been written non-null, which the
            // non-null constructor parameters ensure for parcels this class wrote.
            return EidPayload(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EidPayload?> {
            return arrayOfNulls(size)
        }
    }
}
