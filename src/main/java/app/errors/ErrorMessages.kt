package app.errors

import android.content.Context
import com.evtevan.cities.R
import app.failure.Failure
import app.network.error.ApiErrorCode
import app.network.error.ErrorCode
import app.validation2.DateValidationData
import app.validation2.FileValidationData
import app.validation2.ImageValidationData
import app.validation2.TipTapValidationData

object ErrorMessages {

	/**
	 * Always returns a string. Any failure type, status, error code or validation entry not
	 * matched here becomes null and falls back to tryAgainLater.
	 */
	fun getErrorMessage(context: Context, failure: Failure): String {
		return when (failure) {
			is Failure.ServerError -> when (ApiErrorCode.fromStatusCode(failure.statusCode)) {
				ApiErrorCode.BAD_REQUEST -> when (ErrorCode.fromValue(failure.errorBody?.errorCode.orEmpty())) {
					// Only the first validation error is shown. A missing or empty list, or a date
					// field other than publishAt or unpublishAt, gives the fallback message.
					ErrorCode.VALIDATION_FAILED -> when (val e = failure.errorBody?.errorData?.validationErrors?.firstOrNull()) {
						is DateValidationData -> when (e.data.property) {
							"publishAt" -> context.getString(R.string.errorPublishAfterUnpublish)
							"unpublishAt" -> context.getString(R.string.errorUnpublishBeforePublish)
							else -> null
						}
						is FileValidationData -> context.getString(R.string.errorAttachment, e.data.maxCount.toString())
						is ImageValidationData -> context.getString(R.string.errorImageSize, e.data.maxCount.toString())
						is TipTapValidationData -> context.getString(R.string.errorDescription, e.data.maxTextLength.toString())
						else -> null
					}
					// Add cases here when there are error messages for different error codes.
					else -> null
				}
				// Add cases here when there are error messages for different status codes.
				else -> null
			}
			// Add cases here when there are error messages for different Failure types.
			else -> null
		} ?: context.getString(R.string.tryAgainLater)
	}
}
