package app.remote

import app.either.Either
import app.failure.Failure
import app.services.model.CityServicesDTO
import retrofit2.http.GET
import retrofit2.http.Path

/** The services (reports, waste calendar, …) that a city offers. */
interface RemoteApi {
    @GET("cities/{id}/services")
    suspend fun fetchPost(@Path("id") cityId: String): Either<Failure, CityServicesDTO>
}
