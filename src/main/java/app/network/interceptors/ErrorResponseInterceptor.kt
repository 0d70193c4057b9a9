/*
 * Checks three status codes after the call completes, without changing the response. On
 * unauthorized it may log the user out, on upgrade-required it opens the update screen, and on
 * service-unavailable it opens the maintenance screen only for a maintenance_mode error code. Both
 * handlers get the body through readErrorCode and decode it as ErrorBody with the shared Json,
 * which ignores unknown keys.
 */
package app.network.interceptors

import app.network.error.ApiErrorCode
import app.network.error.ErrorBody
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.core.ui.screens.MaintenanceActivity
import com.evtevan.v2.core.ui.screens.UpdateRequiredActivity
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ErrorResponseInterceptor(
    private val application: CitiesApplication,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        when (response.code) {
            ApiErrorCode.UNAUTHORIZED.code -> handleUnauthorized(request, response)
            ApiErrorCode.UPGRADE_REQUIRED.code -> UpdateRequiredActivity.start(application)
            ApiErrorCode.SERVICE_UNAVAILABLE.code -> handleServiceUnavailable(response)
        }

        return response
    }

    private fun handleUnauthorized(request: Request, response: Response) {
        val raw = response.readErrorCode()
        if (raw.isEmpty()) return

        // A body exactly equal to authorization_failed logs out at once, except on the
        // device-token path. There it falls through to the JSON decode below instead.
        if (raw == "authorization_failed" && request.url.toUri().path != "/notifications/device-tokens") {
            application.logoutQuietly()
            return
        }

        try {
            // Decoding failures are swallowed, so a body that is not valid ErrorBody JSON leaves
            // the session untouched.
            val parsed = json.decodeFromString(ErrorBody.serializer(), raw)
            if (
                parsed.errorCode == "refresh_token_not_found" ||
                parsed.errorCode == "authorization_failed"
            ) {
                application.logoutQuietly()
            }
        } catch (_: Exception) {
        }
    }

    private fun handleServiceUnavailable(response: Response) {
        val raw = response.readErrorCode()
        if (raw.isEmpty()) return

        try {
            val parsed = json.decodeFromString(ErrorBody.serializer(), raw)
            if (parsed.errorCode == "maintenance_mode") {
                MaintenanceActivity.start(application)
            }
        } catch (_: Exception) {
        }
    }

    // Reads the body from a copy of the buffer so the response stays consumable downstream.
    private fun Response.readErrorCode(): String {
        val source = body?.source() ?: return ""
        // Asking for up to Int.MAX_VALUE bytes buffers the whole body before the buffer is cloned.
        source.request(Int.MAX_VALUE.toLong())
        return source.buffer.clone().readUtf8()
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }
    }
}
