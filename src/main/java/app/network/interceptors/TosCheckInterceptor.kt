/*
 * For requests where isUnauthenticated is true, opens the terms-of-service screen when the user's
 * accepted legal version is older than the current one. The body is read as a string and decoded
 * as a UserDTO, or else as an AuthResponseDTO, to reach the onboarding metadata, and its two ISO
 * timestamps are then compared. Missing data or any parse failure leaves the response returned as
 * it is.
 */
package app.network.interceptors

import app.errorfilter.isUnauthenticated
import app.extensions.readBodyString
import app.user.model.OnboardingMetaDataDTO
import app.user.model.UserDTO
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.features.tos.ui.screens.TOSActivity
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Response
import organization.model.AuthResponseDTO
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

class TosCheckInterceptor(
    private val application: CitiesApplication,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (!request.isUnauthenticated()) {
            return response
        }

        val body = response.readBodyString()
        if (body.isEmpty()) {
            return response
        }

        val onboardingData = parseOnboardingData(body) ?: return response

        try {
            val acceptedTime = parseDate(onboardingData.legal.acceptedAt)
            val currentTime = parseDate(onboardingData.legal.currentVersionFrom)

            // Equal timestamps do not open the screen, because isBefore is strict.
            if (acceptedTime.isBefore(currentTime)) {
                TOSActivity.start(application)
            }
        } catch (_: Exception) {
            Timber.d("Could not extract valid data vor ToSaPP check")
        }

        return response
    }

    // The body is either a plain user or an auth response wrapping the user.
    private fun parseOnboardingData(body: String): OnboardingMetaDataDTO? {
        return try {
            // Null comes back only when both decodings throw.
            json.decodeFromString<UserDTO>(body).onboardingMetaData
        } catch (_: Exception) {
            try {
                json.decodeFromString<AuthResponseDTO>(body).user.onboardingMetaData
            } catch (_: Exception) {
                Timber.d("Could not parse a valid DTO")
                null
            }
        }
    }

    private fun parseDate(isoDate: String): OffsetDateTime {
        // ISO_DATE_TIME accepts values without an offset, but OffsetDateTime.from then throws, and
        // intercept catches that.
        val parsed = DateTimeFormatter.ISO_DATE_TIME.parse(isoDate)
        return OffsetDateTime.from(parsed)
    }

    companion object {
        private val json = Json {
            // isLenient lets slightly malformed JSON, such as unquoted strings, decode, and
            // ignoreUnknownKeys skips fields the DTOs do not declare.
            isLenient = true
            ignoreUnknownKeys = true
        }
    }
}
