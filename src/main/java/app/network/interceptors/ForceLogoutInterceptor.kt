/*
 * Quietly logs the user out when a response carries a Force-Logout header with any value, and
 * returns the response unchanged.
 */
package app.network.interceptors

import com.evtevan.cities.CitiesApplication
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class ForceLogoutInterceptor(
    private val application: CitiesApplication,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.headers["Force-Logout"] != null) {
            Timber.d("intercept: FORCING LOGOUT")
            application.logoutQuietly()
        }
        return response
    }
}
