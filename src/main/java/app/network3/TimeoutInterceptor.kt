/*
 * Lets single requests choose their own timeouts. Header values override the chain's timeouts, and
 * the control headers are removed before the request proceeds.
 */
package app.network3

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Overrides the connect, read and write timeouts with millisecond values from request headers,
 * which are removed before the request is sent.
 */
class TimeoutInterceptor constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val origRequest = chain.request()

        // The chain's current values are the defaults, so a missing header leaves that timeout
        // unchanged.
        var connectTimeout = chain.connectTimeoutMillis()
        var readTimeout = chain.readTimeoutMillis()
        var writeTimeout = chain.writeTimeoutMillis()
        val requestBuilder = origRequest.newBuilder()

        // If the header is repeated, OkHttp returns its last value.
        val connect = origRequest.header("CONNECT_TIMEOUT")
        if (connect != null) {
            // Values are milliseconds: "15000" gives 15 s. A non-numeric value makes toInt throw
            // NumberFormatException out of intercept.
            connectTimeout = connect.toInt()
            requestBuilder.removeHeader("CONNECT_TIMEOUT")
        }

        val read = origRequest.header("READ_TIMEOUT")
        if (read != null) {
            readTimeout = read.toInt()
            requestBuilder.removeHeader("READ_TIMEOUT")
        }

        val write = origRequest.header("WRITE_TIMEOUT")
        if (write != null) {
            writeTimeout = write.toInt()
            requestBuilder.removeHeader("WRITE_TIMEOUT")
        }

        // Each with*Timeout returns a new chain, so the overrides affect only this call and the
        // interceptors after it.
        return chain
            .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(requestBuilder.build())
    }
}
