package app.retrofit

import app.network.error.ErrorBody
import timber.log.Timber

/** Writes the error answers of the API to the log. */
internal object ErrorLogger {
    fun logErrorResponse(response: okhttp3.Response, errorBody: ErrorBody?, body: String?) {
        Timber.w("${response.request.method} ${response.request.url} -> ${response.code}: ${errorBody ?: body}")
    }

    /** The error body could not be read as an [ErrorBody]. */
    fun logError(response: retrofit2.Response<*>, body: String?) {
        Timber.e("${response.raw().request.method} ${response.raw().request.url} -> ${response.code()}: unreadable error body $body")
    }
}
