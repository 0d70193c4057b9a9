/*
 * Holds an eID user's synced identity record: the bpk and code, the first and last sync times, and
 * optional personal data, image and userId. It is a plain value class whose equality, hashing and
 * toString cover all eleven properties field by field.
 */
package app.eid.auth

import address.Address
import app.image.ImageV2
import java.time.LocalDate
import java.time.ZonedDateTime

class EidUser(
    val bpk: String,
    val code: String,
    val firstSyncedAt: ZonedDateTime,
    val lastSyncedAt: ZonedDateTime,
    val birthDate: LocalDate?,
    val eidIssuingNation: String?,
    val firstname: String?,
    val lastname: String?,
    val mainAddress: Address?,
    val image: ImageV2?,
    val userId: String?
) {
    /**
     * Compares every property, including both ZonedDateTime values. Their equals also requires the
     * same offset and zone, so the same instant in two different zones does not match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is EidUser) return false
        if (bpk != other.bpk) return false
        if (code != other.code) return false
        if (firstSyncedAt != other.firstSyncedAt) return false
        if (lastSyncedAt != other.lastSyncedAt) return false
        if (birthDate != other.birthDate) return false
        if (eidIssuingNation != other.eidIssuingNation) return false
        if (firstname != other.firstname) return false
        if (lastname != other.lastname) return false
        if (mainAddress != other.mainAddress) return false
        if (image != other.image) return false
        if (userId != other.userId) return false
        return true
    }

    /**
     * Combines the hashes with the 31-multiplier scheme in the same order as equals. Each null
     * optional field counts as 0, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = bpk.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + firstSyncedAt.hashCode()
        result = 31 * result + lastSyncedAt.hashCode()
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + (eidIssuingNation?.hashCode() ?: 0)
        result = 31 * result + (firstname?.hashCode() ?: 0)
        result = 31 * result + (lastname?.hashCode() ?: 0)
        result = 31 * result + (mainAddress?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EIDUser(bpk=$bpk, code=$code, firstSyncedAt=$firstSyncedAt, lastSyncedAt=$lastSyncedAt, birthDate=$birthDate, eidIssuingNation=$eidIssuingNation, firstname=$firstname, lastname=$lastname, mainAddress=$mainAddress, image=$image, userId=$userId)"
    }
}
