/*
 * Declares Retrofit calls for a single event, event lists, a user's interested events, and adding
 * or withdrawing interest. Every call suspends and returns an Either of Failure and the parsed
 * body.
 */
package app.network.api

import app.either.Either
import app.failure.Failure
import app.network.dto.PagedListDTO
import app.pagination.QueryParameterMap
import events.data.model.EventDTO
import events.data.model.InterestedEventsResponseDTO
import events.data.model.SetInterestedStateDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** Events, and the users who are interested in them. */
interface PostEditorOps {
    @GET("events/{id}")
    suspend fun fetchById(@Path("id") id: String): Either<Failure, EventDTO>

    /**
     * Marks interest with POST. The DELETE at the end of this interface withdraws it, using the
     * same body type.
     */
    @POST("events/{id}/interested")
    suspend fun setInterestedState(@Path("id") id: String, @Body dto: SetInterestedStateDTO): Either<Failure, Unit>

    /**
     * encoded = true sends the map's keys and values as given, without Retrofit escaping them
     * again.
     */
    @GET("events")
    suspend fun fetchList(@QueryMap(encoded = true) params: QueryParameterMap): Either<Failure, PagedListDTO<EventDTO>>

    @GET("users/{id}/interested-events")
    suspend fun fetchDetails(@Path("id") id: String): Either<Failure, InterestedEventsResponseDTO>

    @HTTP(method = "DELETE", path = "events/{id}/interested", hasBody = true)
    suspend fun updateInterestedState(@Path("id") id: String, @Body dto: SetInterestedStateDTO): Either<Failure, Unit>
}
