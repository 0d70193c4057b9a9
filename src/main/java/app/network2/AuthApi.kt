package app.network2

import app.eid.AuthResponseWrapper
import app.eid.EIDCredentialsDTO
import app.either.Either
import app.errorfilter.Authenticated

import app.failure.Failure
import digest.DigestTokenDTO
import organization.model.AuthResponseDTO
import organization.model.LoginCredentialsDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Sessions: the digest token of the signed-in user, sign-in with a password or with an eID. */
interface AuthApi {
    // With the user's bearer token: TokenAuthInterceptor sends @Authenticated requests (sign-in) without one.
    @GET("auth/digest")
    suspend fun getSession(): Either<Failure, DigestTokenDTO>

    @Authenticated
    @POST("auth")
    suspend fun updateSession(@Body credentials: LoginCredentialsDTO): Either<Failure, AuthResponseDTO>

    @Authenticated
    @POST("auth/eid")
    suspend fun submitRequest(@Body eidCredentials: EIDCredentialsDTO): Either<Failure, AuthResponseWrapper>
}
