/*
 * Declares the waste management HTTP endpoints as suspend Retrofit methods, each of which yields
 * either a Failure or the response DTO. Relative paths are joined to the Retrofit base URL, and
 * each @Path argument fills the braced segment of the same name. WasteManagementRepository calls
 * every method here and, for most of them, maps the DTO to a domain type.
 */
package app.wastemanagement

import app.either.Either
import app.failure.Failure
import app.network.dto.PagedListDTO
import app.pagination.QueryParameterMap
import garbage.model.ConnectWithAreaDTO
import garbage.model.WasteManagementSystemDTO
import garbage.model.GarbageAreaConnectionWithAreaIdDTO
import garbage.model.GarbageAreaConnectionsDTO
import garbage.model.GarbageAreaDTO
import garbage.model.GarbageAreasDTO
import garbage.model.GarbageCalendarsDTO
import garbage.model.GarbageTypeSettingsDTO
import garbage.model.UpdateAreaConnectionDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Waste management (v2): a city's garbage areas, their calendars and garbage types, the user's
 * area connections with their notification settings, and the city's waste management system.
 */
interface WasteManagementService {

    /**
     * WasteManagementRepository passes its cityId argument into this userId segment.
     */
    @GET("users/{userId}/garbage-area-connections")
    suspend fun fetchConnectionWithArea(@Path("userId") userId: String): Either<Failure, GarbageAreaConnectionsDTO>

    /**
     * WasteManagementRepository passes its cityId argument as the areaId here, and also for the
     * garbage-types call below.
     */
    @GET("garbage-areas/{areaId}/calendars")
    suspend fun fetchGarbageCalendars(@Path("areaId") areaId: String): Either<Failure, GarbageCalendarsDTO>

    @GET("garbage-areas/{areaId}/garbage-types")
    suspend fun fetchGarbageTypeSettings(@Path("areaId") areaId: String): Either<Failure, GarbageTypeSettingsDTO>

    /**
     * The body is serialized by Retrofit's converter, and the reply is the connection DTO that the
     * repository maps with GarbageSubAreaMapper.
     */
    @PATCH("garbage-area-connections/{connectionId}")
    suspend fun updateAreaConnection(
        @Path("connectionId") connectionId: String,
        @Body body: UpdateAreaConnectionDTO,
    ): Either<Failure, GarbageAreaConnectionWithAreaIdDTO>

    /**
     * A Unit result means a success carries no body to read.
     */
    @DELETE("garbage-area-connections/{connectionId}")
    suspend fun deleteAreaConnection(@Path("connectionId") connectionId: String): Either<Failure, Unit>

    /**
     * With encoded = true, the keys and values of the query map are added as given, without
     * further URL encoding.
     */
    @GET("cities/{cityId}/garbage-areas/search")
    suspend fun fetchGarbageAreas(
        @Path("cityId") cityId: String,
        @QueryMap(encoded = true) query: QueryParameterMap,
    ): Either<Failure, GarbageAreasDTO>

    /**
     * This is a POST that sends the connection as its body, even though the method name says
     * fetch.
     */
    @POST("garbage-area-connections")
    suspend fun fetchGarbageAreaConnections(@Body body: ConnectWithAreaDTO): Either<Failure, GarbageAreaConnectionWithAreaIdDTO>

    /**
     * The result is a paged list, and the repository reads its pagination info from it.
     */
    @GET("cities/{cityId}/garbage-areas")
    suspend fun fetchGarbageAreaDetails(
        @Path("cityId") cityId: String,
        @QueryMap(encoded = true) query: QueryParameterMap,
    ): Either<Failure, PagedListDTO<GarbageAreaDTO>>

    /**
     * This uses the same path and DTO as fetchWasteManagementSystemData; the repository returns
     * this result unmapped but maps the other one to a domain node.
     */
    @GET("cities/{cityId}/waste-management-system")
    suspend fun fetchSystemData(@Path("cityId") cityId: String): Either<Failure, WasteManagementSystemDTO>

    @GET("cities/{cityId}/waste-management-system")
    suspend fun fetchWasteManagementSystemData(@Path("cityId") cityId: String): Either<Failure, WasteManagementSystemDTO>
}
