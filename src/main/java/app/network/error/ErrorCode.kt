/*
 * Maps the server's snake_case error strings to enum constants, and falls back to UNKNOWN for any
 * string not listed.
 */
package app.network.error

import timber.log.Timber

enum class ErrorCode(val value: String) {
    VALIDATION_FAILED("validation_failed"),
    INVALID_PHONE_NUMBER("invalid_phone_number"),
    USER_WITH_THAT_PHONE_NUMBER_ALREADY_EXISTS("user_with_that_phone_number_already_exists"),
    USER_WITH_THAT_EMAIL_ALREADY_EXISTS("user_with_that_email_already_exists"),
    INVALID_VERIFICATION_TOKEN("invalid_verification_token"),
    WRONG_CREDENTIALS_PASSWORD_NOT_CORRECT("wrong_credentials_password_not_correct"),
    WRONG_CREDENTIALS_EMAIL_NOT_FOUND("wrong_credentials_email_not_found"),
    WRONG_CREDENTIALS_PHONE_NUMBER_NOT_FOUND("wrong_credentials_phone_number_not_found"),
    UNKNOWN("unknown");

    companion object {
        /**
         * The map is built once from entries, keyed by value, so lookups are exact and
         * case-sensitive.
         */
        private val map: Map<String, ErrorCode> = entries.associateBy(ErrorCode::value)
        /**
         * An unrecognized string such as "Validation_Failed" logs a debug line and returns UNKNOWN
         * instead of throwing.
         */
        fun fromValue(value: String): ErrorCode = map[value] ?: run {
            Timber.d("Not yet implemented for status code: $value")
            UNKNOWN
        }
    }
}
