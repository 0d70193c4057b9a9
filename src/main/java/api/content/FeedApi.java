/*
 * Declares the two paged feed reads, one by city and one by user, each delivering a PagedListDTO
 * through its Continuation.
 */
package api.content;

import app.feed.model.CityFeedItem;
import app.feed.model.UserFeedItemDto;

import app.either.Either;
import app.failure.Failure;
import app.network.dto.PagedListDTO;
import app.pagination.QueryParameterMap;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for the city and user feeds.
 */
public interface FeedApi {

    /**
     * The city feed sits under the v2 prefix and the user feed does not. Both pass the pagination
     * map into the URL without re-encoding it.
     */
    @GET("v2/feed/by-city/{cityId}")
    Object getCityFeed(@Path("cityId") String cityId, @QueryMap(encoded = true) QueryParameterMap paginationParams, Continuation<? super Either<? extends Failure, PagedListDTO<CityFeedItem>>> continuation);

    @GET("feed/user/{userId}")
    Object getUserFeed(@Path("userId") String userId, @QueryMap(encoded = true) QueryParameterMap paginationParams, Continuation<? super Either<? extends Failure, PagedListDTO<UserFeedItemDto>>> continuation);
}
