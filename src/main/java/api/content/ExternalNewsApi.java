/*
 * Declares three GET calls for external news: a regional list and a local list for a city, each
 * paged through a query map, plus the duplicates of one news item. Each call delivers an Either of
 * a Failure or the body through its Continuation.
 */
package api.content;

import app.feed.model.ExternalNewsDuplicatesDTO;
import app.feed.model.ExternalNewsDTO;

import app.either.Either;
import app.failure.Failure;
import app.network.dto.PagedListDTO;
import app.pagination.QueryParameterMap;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for external news.
 */
public interface ExternalNewsApi {

    /**
     * With encoded = true, Retrofit puts the map's keys and values into the URL unchanged, so the
     * map must already hold encoded text.
     */
    @GET("external-news/regional/by-city/{cityId}")
    Object getRegionalNews(@Path("cityId") String cityId, @QueryMap(encoded = true) QueryParameterMap paginationParams, Continuation<? super Either<? extends Failure, PagedListDTO<ExternalNewsDTO>>> continuation);

    @GET("external-news/local/by-city/{cityId}")
    Object getLocalNews(@Path("cityId") String cityId, @QueryMap(encoded = true) QueryParameterMap paginationParams, Continuation<? super Either<? extends Failure, PagedListDTO<ExternalNewsDTO>>> continuation);

    @GET("external-news/{externalNewsId}/duplicates")
    Object getNewsDuplicates(@Path("externalNewsId") String externalNewsId, Continuation<? super Either<? extends Failure, ExternalNewsDuplicatesDTO>> continuation);
}
