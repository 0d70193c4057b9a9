/*
 * Maps a Failure to a TextHolder wrapping a string resource id, so a screen can show a message for
 * any failure.
 */
package app.failure2

import app.failure.Failure
import app.network.error.ApiErrorCode
import app.ui2.TextHolder
import com.evtevan.cities.R

object FailureMessageMapper {

    fun mapFailure(failure: Failure): TextHolder {
        val resId = when (failure) {
            is Failure.ServerError -> {
                // Only server errors are checked by status code; a code matching neither file
                // case, like every non-server failure, gets the common error text.
                when (ApiErrorCode.fromStatusCode(failure.statusCode)) {
                    ApiErrorCode.PAYLOAD_TOO_LARGE -> R.string.common_error_file_too_large
                    ApiErrorCode.UNSUPPORTED_MEDIA_TYPE -> R.string.common_error_file_type_not_allowed
                    else -> R.string.common_error_text
                }
            }

            else -> R.string.common_error_text
        }
        return TextHolder(resId)
    }
}
