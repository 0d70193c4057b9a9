/*
 * Server error payload decoded by kotlinx.serialization; only errorCode, errorType, message and
 * statusCode are required. Equality is written by hand instead of using the data-class version, so
 * that it can also match an ApiErrorCode by status code.
 */
package app.network.error

import kotlinx.serialization.Serializable

@Serializable
data class ErrorBody(
    val errorCode: String,
    val errorType: String,
    val hash: String? = null,
    val message: String,
    val statusCode: Int,
    val statusCodeExplanation: String? = null,
    val timestamp: String? = null,
    val errorData: ErrorData? = null
) {
    // An ApiErrorCode counts as equal when its status code matches.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ApiErrorCode) {
            return statusCode == other.statusCode
        }
        // Otherwise only another ErrorBody can match, and only if every field is equal.
        if (other !is ErrorBody) return false

        if (errorCode != other.errorCode) return false
        if (errorType != other.errorType) return false
        if (hash != other.hash) return false
        if (message != other.message) return false
        if (statusCode != other.statusCode) return false
        if (statusCodeExplanation != other.statusCodeExplanation) return false
        if (timestamp != other.timestamp) return false
        if (errorData != other.errorData) return false

        return true
    }

    /**
     * Each field is folded in with multiplier 31, and a null field adds 0, so ErrorBody instances
     * that are equal field by field get the same hash.
     */
    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        result = 31 * result + errorType.hashCode()
        result = 31 * result + (hash?.hashCode() ?: 0)
        result = 31 * result + message.hashCode()
        result = 31 * result + statusCode
        result = 31 * result + (statusCodeExplanation?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (errorData?.hashCode() ?: 0)
        return result
    }
}
