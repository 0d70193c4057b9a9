/*
 * Holds one phone number in several formats and offers two notions of sameness: matches compares
 * every field, while equals and hashCode use only the three required ones.
 */
package phone2

import app.cards.CardProvider

class PhoneNumber(
    val countryCode: String,
    val e164Format: String,
    val nationalFormat: String,
    val extension: String?,
    val internationalFormat: String?,
    val nationalNumber: String?,
    val numberType: String?,
    val phoneNumberRegion: String?
) : CardProvider {

    /**
     * Falls back to e164Format when internationalFormat is null.
     */
    val displayFormat: String
        get() = internationalFormat ?: e164Format

    /** The number to dial. */
    val number: String
        get() = e164Format

    /**
     * Unlike equals, this treats two numbers as different if they differ in any field, including
     * only the extension.
     */
    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneNumber) return false
        if (countryCode != other.countryCode) return false
        if (e164Format != other.e164Format) return false
        if (nationalFormat != other.nationalFormat) return false
        if (extension != other.extension) return false
        if (internationalFormat != other.internationalFormat) return false
        if (nationalNumber != other.nationalNumber) return false
        if (numberType != other.numberType) return false
        if (phoneNumberRegion != other.phoneNumberRegion) return false
        return true
    }

    // only the country code, the e164 and the national format decide equality;
    // the optional fields are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneNumber) return false
        if (countryCode != other.countryCode) return false
        if (e164Format != other.e164Format) return false
        return nationalFormat == other.nationalFormat
    }

    /**
     * Hashes the same three fields that equals compares, so equal numbers hash alike. The value is
     * 31*(31*h(countryCode)+h(e164Format))+h(nationalFormat).
     */
    override fun hashCode(): Int {
        var result = countryCode.hashCode()
        result = 31 * result + e164Format.hashCode()
        result = 31 * result + nationalFormat.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists all eight fields, including those that equals ignores.
        return "PhoneNumber(countryCode=$countryCode, e164Format=$e164Format, nationalFormat=$nationalFormat" +
            ", extension=$extension, internationalFormat=$internationalFormat, nationalNumber=$nationalNumber" +
            ", numberType=$numberType, phoneNumberRegion=$phoneNumberRegion)"
    }
}
