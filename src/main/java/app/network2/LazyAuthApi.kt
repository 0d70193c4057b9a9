/*
 * Implements AuthApi by having Retrofit create the real AuthApi service only on the first call,
 * then forwarding each suspend call to it unchanged.
 */
package app.network2

import app.eid.EIDCredentialsDTO
import organization.model.LoginCredentialsDTO
import retrofit2.Retrofit

internal class LazyAuthApi(retrofit: Retrofit) : AuthApi {

    private val lazyApi = lazy { retrofit.create(AuthApi::class.java) }

    private val api get() = lazyApi.value

    override suspend fun getSession() = api.getSession()

    override suspend fun updateSession(credentials: LoginCredentialsDTO) = api.updateSession(credentials)

    override suspend fun submitRequest(eidCredentials: EIDCredentialsDTO) = api.submitRequest(eidCredentials)
}
