/*
 * Holds an uploader's id, email and names as a parcelable card model with two levels of
 * comparison. equals and hashCode look only at the id. matches additionally requires the email and
 * both names to be equal.
 */
package app.uploader.model

import android.os.Parcelable
import app.cards.CardProvider
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploaderParcelable(
        val id: String?,
        val email: String?,
        val firstName: String?,
        val lastName: String?
) : CardProvider, Parcelable {

    // Identity is defined by the id only; isSameUploader compares all fields
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploaderParcelable) return false

        if (id != other.id) return false

        return true
    }

    /**
     * A null id hashes to 0, and two instances whose ids are both null are equal.
     */
    override fun hashCode(): Int = id?.hashCode() ?: 0

    /**
     * Example: two instances with the same id but different emails give equals true and matches
     * false.
     */
    override fun matches(o: Any?): Boolean {
        if (this === o) return true
        if (o !is UploaderParcelable) return false

        if (id != o.id) return false
        if (email != o.email) return false
        if (firstName != o.firstName) return false
        if (lastName != o.lastName) return false

        return true
    }

}
