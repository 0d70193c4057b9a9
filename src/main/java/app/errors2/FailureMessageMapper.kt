/*
 * Turns a Failure into ErrorData for display. Only a ServerError whose status code ApiErrorCode
 * resolves to NOT_FOUND or CONFLICT gets a string from the application context, and every other
 * case passes null text and action to ErrorData.
 */
package app.errors2

import app.config.ErrorData
import app.failure.Failure
import app.network.error.ApiErrorCode
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R

internal class FailureMessageMapper(private val context: CitiesApplication) {

    fun toMessage(failure: Failure): ErrorData {
        // Destructures a Pair of text and action. NOT_FOUND is the only branch that sets action 1;
        // CONFLICT sets text only.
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
