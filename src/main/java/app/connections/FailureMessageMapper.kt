/*
 * Turns a Failure into ErrorData with a fixed request-failed title and a localized message. Only
 * server errors whose status code maps to payload-too-large or unsupported-media-type get
 * image-upload specific texts; every other failure, including other server codes, gets the generic
 * request-failed text.
 */
package app.connections

import app.config.ErrorData
import app.failure.Failure
import app.network.error.ApiErrorCode
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R

class FailureMessageMapper(val context: CitiesApplication) {

    fun toMessage(failure: Failure): ErrorData {
        val text = when {
            failure is Failure.ServerError -> {
                val code = ApiErrorCode.fromCode(failure.statusCode)

                when (code) {
                    ApiErrorCode.PAYLOAD_TOO_LARGE -> context.getString(R.string.image_error_too_large)
                    ApiErrorCode.UNSUPPORTED_MEDIA_TYPE -> {
                        // Keeps only image MIME types and strips their prefix, so allowed types
                        // image/png, image/jpeg, text/plain become png, jpeg.
                        val types = failure.errorBody?.errorData?.allowedTypes
                            ?.filter { it.startsWith("image/") }
                            ?.map { it.removePrefix("image/") }

                        // With no usable image types the plain message is shown; otherwise a
                        // second line lists the accepted formats joined by commas.
                        if(types.isNullOrEmpty()) context.getString(R.string.image_error_wrong_mime_type)
                        else {
                            """
                                ${context.getString(R.string.image_error_wrong_mime_type)}
                                ${context.getString(R.string.file_types_label)}: ${types.joinToString(", ")}
                                """.trimIndent()
                        }
                    }
                    else -> context.getString(R.string.error_request_failed)
                }
            }
            else -> context.getString(R.string.error_request_failed)
        }

        return ErrorData()
            .withTitleResId(R.string.error_request_failed)
            .withText(text)
    }
}
