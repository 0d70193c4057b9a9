/*
 * Maps a Failure to ErrorData through toMessage and toDialogMessage, whose bodies apply identical
 * rules, so both return the same text and action for any input. A ServerError resolved to
 * NOT_FOUND yields the not-found string with action 1, and CONFLICT yields the conflict string
 * with no action. All other failures yield null text and action.
 */
package app.errors2

import app.config.ErrorData
import app.failure.Failure
import app.network.error.ApiErrorCode
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R

class FailureResultMapper(private val context: CitiesApplication) {

    fun toMessage(failure: Failure): ErrorData {
        val (msg: String?, action: Int?) = when (failure) {
            is Failure.ServerError -> {
                // A status code that fromStatusCode resolves to anything but NOT_FOUND or CONFLICT
                // reaches else, giving null text and null action.
                when (ApiErrorCode.fromStatusCode(failure.statusCode)) {
                    ApiErrorCode.NOT_FOUND -> context
                        .getString(R.string.error_dialog_at_home_screen_content_not_found_error) to 1
                    ApiErrorCode.CONFLICT -> context
                        .getString(R.string.error_dialog_at_home_screen_content_conflict_error) to null
                    else -> null to null
                }
            }

            else -> null to null
        }

        return ErrorData()
            .withAction(action)
            .withText(msg)
    }

    /**
     * Has the same branches as toMessage, but is a separate copy, so editing one method's mapping
     * leaves the other unchanged.
     */
    fun toDialogMessage(failure: Failure): ErrorData {
        val (msg: String?, action: Int?) = when (failure) {
            is Failure.ServerError -> {
                when (ApiErrorCode.fromStatusCode(failure.statusCode)) {
                    ApiErrorCode.NOT_FOUND -> context
                        .getString(R.string.error_dialog_at_home_screen_content_not_found_error) to 1
                    ApiErrorCode.CONFLICT -> context
                        .getString(R.string.error_dialog_at_home_screen_content_conflict_error) to null
                    else -> null to null
                }
            }

            else -> null to null
        }

        return ErrorData()
            .withAction(action)
            .withText(msg)
    }
}
