/*
 * Checks connectivity each time an OkHttp request passes this interceptor and opens the
 * no-internet screen when no usable network is found. It reads the active network from the system
 * connectivity service and then inspects that network's transports.
 */
package com.evtevan.v2.core.network.interceptors.pre

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.core.ui.screens.NoInternetActivity
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkAvailableInterceptor(
    private val applicationContext: CitiesApplication
) : Interceptor {

    // Shows the no-internet screen when offline, but still lets the request proceed.
    override fun intercept(chain: Interceptor.Chain): Response {
        // The application context is not an activity, which is why start adds the new-task flag.
        if (!isNetworkAvailable()) NoInternetActivity.start(applicationContext)
        return chain.proceed(chain.request())
    }

    private fun isNetworkAvailable(): Boolean {
        // A missing service, or one of an unexpected type, counts as offline instead of throwing.
        val connectivityManager = applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false

        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Only Wi-Fi, cellular and Ethernet transports count as online, and any other transport on
        // its own returns false.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    class NoNetworkException : IOException("Please check Network Connection")
}
