package rest

import app.error.ErrorResponseParser
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Sets up the older REST client: the HTTP client from [builder], the parser of error answers, the
 * server that every request goes to ([baseUrl]; empty keeps each request's own host), whether
 * callbacks run on the main thread, and the hook that sees every error answer first.
 */
fun configureServer(
    builder: OkHttpClient.Builder,
    errorParser: ErrorResponseParser,
    baseUrl: String,
    callbackOnMainThread: Boolean,
    errorHook: (RestCall?, Response?, AppError) -> Unit,
) {
    RestCallFactory.getInstance().configure(
        builder.build(),
        errorParser,
        baseUrl.toHttpUrlOrNull(),
        callbackOnMainThread,
        errorHook,
    )
}
