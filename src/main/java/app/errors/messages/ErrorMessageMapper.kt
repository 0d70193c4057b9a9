/*
 * Turns failures and eID authentication exceptions into ErrorData that carries either a resolved
 * user-facing string or string resource ids. Server errors are classified with
 * ApiErrorCode.fromCode on their status code. Precondition failures are further split by the error
 * body's errorCode string. Any case that is not recognised produces null, and that null is passed
 * to the ErrorData builder calls. The full and compact failure variants differ only in the
 * CONFLICT string and in whether the error body is inspected.
 */
package app.errors.messages

import app.config.ErrorData
import app.eid.auth.EidException
import app.failure.Failure
import app.network.error.ApiErrorCode
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R

class ErrorMessageMapper(
        private val application: CitiesApplication
) {


    fun mapFailureMessage(failure: Failure): ErrorData {

        // Only ServerError carries a status code and error body, so every other Failure subtype
        // gives a null text.
        val messageText: String? = if (failure is Failure.ServerError) {

            when (ApiErrorCode.fromCode(failure.statusCode)) {
                ApiErrorCode.NOT_FOUND -> {
                    application.getString(R.string.error_not_found)
                }
                ApiErrorCode.CONFLICT -> {
                    application.getString(R.string.error_duplicate)
                }
                ApiErrorCode.PRECONDITION_FAILED -> {

                    // A missing error body or an unknown errorCode falls through to null. Example:
                    // errorCode "no_password_set" selects the missing-set-password message.
                    when (failure.errorBody?.errorCode) {
                        "no_email_or_phone_number_set" -> {
                            application.getString(R.string.error_user_missing_email_address)
                        }

                        "no_password_set" -> {
                            application.getString(R.string.error_user_missing_set_password)
                        }

                        "user_already_connected_with_eid" -> {
                            application.getString(R.string.error_auth_with_eid_duplicated_user)
                        }

                        else -> null
                    }

                }

                else -> null
            }


        } else {
            null
        }

        return ErrorData().withText(messageText)

    }

    /**
     * LocalError gets the missing-fields message with the wrong-fields title. RecoverableError
     * gets the authentication-failed message with its own title. A null exception or any other
     * subtype leaves both ids null.
     */
    fun mapValidationMessage(eidException: EidException?): ErrorData {
        val isLocalError = eidException is EidException.LocalError
        val message = when {
            isLocalError -> R.string.error_authentication_missing_fields
            eidException is EidException.RecoverableError -> R.string.eid_authentication_failed
            else -> null
        }
        val title = when {
            isLocalError -> R.string.error_authentication_wrong_fields
            eidException is EidException.RecoverableError -> R.string.error_authentication_another_disaster
            else -> null
        }


        return ErrorData()
                .withTextResId(message)
                .withTitleResId(title)
    }

    /**
     * Unlike mapFailureMessage, CONFLICT uses the generic conflict string instead of the duplicate
     * one. Precondition failures get no text here, because the error body is never read.
     */
    fun mapFailureCompactMessage(failure: Failure): ErrorData {

        val messageText = if (failure is Failure.ServerError) {

            when (ApiErrorCode.fromCode(failure.statusCode)) {
                ApiErrorCode.NOT_FOUND -> application.getString(R.string.error_not_found)
                ApiErrorCode.CONFLICT -> application.getString(R.string.error_conflict)
                else -> null
            }

        } else {
            null
        }

        return ErrorData().withText(messageText)


    }

}
