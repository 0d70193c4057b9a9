/*
 * Declares the search endpoints as Retrofit suspend calls, each returning an Either of Failure or
 * its response type. Recent searches are saved by POST, listed and cleared on search/recent, and
 * their results are posted and read on search/recent/results. Full search, overview and
 * autocomplete take their query parameters as a map.
 */
package network.service

import app.either.Either
import app.failure.Failure
import app.feed3.RecentSearchResultsV2DTO
import app.pagination.QueryParameterMap
import com.evtevan.v2.features.search.data.model.AutoCompleteListDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import search.model.OverviewDTO
import search.model.RecentSearchListDTO
import search.model.SaveRecentSearchDTO
import search.model.SaveRecentSearchV2DTO
import search.model.SearchResultListDTO

/** Search: recent searches (saved, listed, their results), overview, autocomplete and full search. */
interface ServiceApi {

    @POST("search/recent")
    suspend fun sendRequest(@Body dto: SaveRecentSearchDTO): Either<Failure, Unit>

    @GET("search/recent/results")
    suspend fun fetchFirst(): Either<Failure, RecentSearchResultsV2DTO>

    @GET("search/recent")
    suspend fun fetchSecond(): Either<Failure, RecentSearchListDTO>

    @POST("search/recent/results")
    suspend fun submitData(@Body dto: SaveRecentSearchV2DTO): Either<Failure, Unit>

    /**
     * Each entry of params is added to the URL as a query parameter.
     */
    @GET("search")
    suspend fun updateItem(@QueryMap params: QueryParameterMap): Either<Failure, SearchResultListDTO>

    /**
     * Reads the search overview with a GET built from params.
     */
    @GET("search/overview")
    suspend fun deleteItem(@QueryMap params: QueryParameterMap): Either<Failure, OverviewDTO>

    @GET("search/autocomplete")
    suspend fun loadItem(@QueryMap params: QueryParameterMap): Either<Failure, AutoCompleteListDTO>

    @DELETE("search/recent")
    suspend fun clearRecent(): Either<Failure, Unit>
}
