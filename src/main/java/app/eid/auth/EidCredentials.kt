/*
 * Pairs an authorization code with the EidPayload it belongs to. Equality and hashing compare both
 * values, and toString includes both.
 */
package app.eid.auth

class EidCredentials(val code: String, val eidPayload: EidPayload) {

    override fun equals(other: Any?): Boolean {
        if (other !is EidCredentials) return false
        if (code != other.code) return false
        if (eidPayload != other.eidPayload) return false
        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + eidPayload.hashCode()
        return result
    }

    override fun toString(): String {
        return "EIDCredentials(code=$code, eidPayload=$eidPayload)"
    }
}
