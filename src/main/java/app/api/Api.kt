package app.api

import app.either.Either
import app.failure.Failure
import app.interests.model.UserInterestDTO
import retrofit2.http.GET

/** The interests that a user can pick. */
interface Api {
    @GET("interests")
    suspend fun fetch(): Either<Failure, List<UserInterestDTO>>
}
