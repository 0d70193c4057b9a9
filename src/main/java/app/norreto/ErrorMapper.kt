/*
 * Builds ErrorData for an exception, attaching a localized message only for two known conflict
 * failures. Only a RequiredActionFailedException whose reason is a Failure.ServerError is
 * examined: its status code goes through ApiErrorCode.fromStatusCode, and a CONFLICT result lets
 * the error body's code string pick one of two string resources.
 */
package app.norreto

import app.config.ErrorData
import app.failure.Failure
import app.network.error.ApiErrorCode
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.exception.RequiredActionFailedException

class ErrorMapper(private val app: CitiesApplication) {

    // Only known conflict error codes get a message; everything else maps to no text.
    fun toErrorData(
        e: Exception
    ): ErrorData {
        // withText is called on every path, so the caller always gets an ErrorData, even when no
        // message matches and the text passed is null.
        return ErrorData()
            .withText(
                when (e) {
                    is RequiredActionFailedException -> {
                        when (val reason = e.reason) {
                            is Failure.ServerError -> {
                                val statusCode = reason.statusCode
                                val errorCode = ApiErrorCode.fromStatusCode(statusCode)

                                when (errorCode) {
                                    ApiErrorCode.CONFLICT -> {
                                        // A null error body makes the ?. call yield null, which
                                        // falls into else, the same as any unlisted code string.
                                        when (reason.errorBody?.errorCode) {
                                            "statistics_not_available_post_too_old" ->
                                                app.getString(R.string.post_statistics_error_lifetime_ended)

                                            "statistics_not_available_post_never_published" ->
                                                app.getString(R.string.post_statistics_error_not_published)

                                            else -> null
                                        }
                                    }

                                    else -> null
                                }
                            }

                            else -> null
                        }
                    }

                    else -> null
                }
            )
    }
}
