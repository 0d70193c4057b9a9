package app.network2

import app.either.Either
import app.failure.Failure
import app.holiday.OpeningHoursDTO
import app.holiday.PublicHolidaysDTO
import retrofit2.http.GET
import retrofit2.http.Path

/** Opening hours of an entity and the public holidays that they skip. */
interface UserApi {
    @GET("entities/{id}/public-holidays")
    suspend fun getUser(@Path("id") entityId: String): Either<Failure, PublicHolidaysDTO>

    @GET("entities/{id}/opening-hours")
    suspend fun updateUser(@Path("id") entityId: String): Either<Failure, OpeningHoursDTO>
}
