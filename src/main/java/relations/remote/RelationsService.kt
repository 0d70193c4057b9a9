/*
 * A Retrofit interface for the relation endpoints between cities and pages, made of suspend calls
 * that return Either with a Failure on the left. The POST calls send a RelationRequestDTO body and
 * get back one RelationDTO, while the page and city calls take a query map and return one
 * PagedListDTO page.
 */
package relations.remote

import app.either.Either
import app.failure.Failure
import app.network.dto.PagedListDTO
import app.pagination.QueryParameterMap
import app.relations5.RelationDTO
import app.relations5.RelationRequestDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Relations between cities and pages: creating one, looking one up by both sides, and the paged
 * lists of related pages and cities.
 */
interface RelationsService {

    @POST("relations")
    suspend fun addHoliday(@Body body: RelationRequestDTO): Either<Failure, RelationDTO>

    @POST("relations/lookup")
    suspend fun fetchRelation(@Body body: RelationRequestDTO): Either<Failure, RelationDTO>

    /**
     * With encoded = true the map's keys and values go into the URL as given, so QueryParameterMap
     * values must already be URL-encoded.
     */
    @GET("relations/pages")
    suspend fun fetchRelations(@QueryMap(encoded = true) query: QueryParameterMap): Either<Failure, PagedListDTO<RelationDTO.Page>>

    @PATCH("relations/pages")
    suspend fun updateRelation(@QueryMap(encoded = true) query: QueryParameterMap): Either<Failure, PagedListDTO<RelationDTO.Page>>

    @GET("relations/cities")
    suspend fun fetchRelationsPage(@QueryMap(encoded = true) query: QueryParameterMap): Either<Failure, PagedListDTO<RelationDTO.City>>

    @DELETE("relations/cities")
    suspend fun deleteRelation(@QueryMap(encoded = true) query: QueryParameterMap): Either<Failure, PagedListDTO<RelationDTO.City>>
}
