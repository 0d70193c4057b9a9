/*
 * Sends a Sentry event at error level when a response carries a Force-Logout or
 * Force-Refresh-Token header, and always returns the response unchanged. intercept proceeds with
 * the request first, then hasForceFlags checks the headers. When either header is present,
 * buildSentryEvent builds the event: its fingerprint names the flags that were present, and its
 * http breadcrumb holds the method, the sanitized URL and hashes of the request auth header and
 * the response access header.
 */
package app.network.interceptors

import app.extensions.accessHeaderHash
import app.extensions.authHeaderHash
import app.sentry.UrlSanitizer
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ErrorReportingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (hasForceFlags(request, response)) {
            Sentry.captureEvent(buildSentryEvent(request, response))
        }

        return response
    }

    private fun hasForceFlags(request: Request, response: Response): Boolean {
        return response.headers["Force-Logout"] != null ||
                response.headers["Force-Refresh-Token"] != null
    }

    private fun buildSentryEvent(request: Request, response: Response): SentryEvent {
        // The fingerprint always starts with LogableEvent, so Sentry groups these events by which
        // flags were present. With both headers it is [LogableEvent, ForceLogout,
        // ForceRefreshToken], and its toString also becomes the message text.
        val fingerprint = mutableListOf("LogableEvent")
        if (response.headers["Force-Logout"] != null) fingerprint.add("ForceLogout")
        if (response.headers["Force-Refresh-Token"] != null) fingerprint.add("ForceRefreshToken")

        val event = SentryEvent()
        event.level = SentryLevel.ERROR
        event.fingerprints = fingerprint

        val message = Message()
        message.formatted = fingerprint.toString()
        event.message = message

        val breadcrumb = Breadcrumb()
        breadcrumb.type = "http"
        breadcrumb.setData(
            "Request",
            "${response.request.method} ${with(UrlSanitizer) { response.request.url.toString().sanitizePath() }}"
        )
        breadcrumb.setData("RequestT", request.authHeaderHash())
        breadcrumb.setData("ResponseT", response.accessHeaderHash())
        breadcrumb.category = "info"
        event.addBreadcrumb(breadcrumb)

        return event
    }
}
