package app.network2

import app.errorfilter.Unauthenticated
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST

/** Trades the refresh token for new tokens, which come back in the response headers. */
interface RefreshTokenApi {
    @Unauthenticated
    @POST("auth/refresh")
    fun refreshToken(@Header("refresh-token") refreshToken: String): Call<Unit>
}
