/*
 * Declares the city endpoints for Retrofit as Kotlin suspend functions. Each takes a Continuation
 * as its last parameter, returns Object, and resumes with an Either holding a Failure or the
 * parsed DTO. Paths are relative to the Retrofit base URL, and placeholders such as {id},
 * {cityId}, {noticeId} and {pageId} are filled from @Path arguments. Every QueryParameterMap is
 * marked encoded, so its values go into the URL as given and must already be percent-encoded.
 */
package app.api3;

import app.city.model.CityDTO;
import app.either.Either;
import app.failure.Failure;
import app.network.dto.PagedListDTO;
import app.pagination.QueryParameterMap;
import map.dto.MapCitiesDTO;
import kotlin.coroutines.Continuation;
import noticeboard.NoticeCategoriesDTO;
import noticeboard.NoticeDetailDto;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import shortcuts.model.ShortcutNode;
import statistics.model.RelatedCitiesConnectionStatisticsDTO;

/**
 * Represents cities endpoints.
 */
public interface CityApi {

    @GET("cities/all/addresses")
    Object getAllAddresses(Continuation<? super Either<? extends Failure, MapCitiesDTO>> c);

    @GET("cities/{id}/official-notice-categories")
    Object getOfficialNoticeCategories(@Path("id") String cityId, @QueryMap(encoded = true) QueryParameterMap queries, Continuation<? super Either<? extends Failure, NoticeCategoriesDTO>> c);

    @GET("cities/{id}")
    Object getCity(@Path("id") String cityId, Continuation<? super Either<? extends Failure, CityDTO>> c);

    /**
     * Returns one page of cities wrapped in PagedListDTO. The page is chosen through the query
     * map.
     */
    @GET("cities")
    Object getCities(@QueryMap(encoded = true) QueryParameterMap queries, Continuation<? super Either<? extends Failure, PagedListDTO<CityDTO>>> c);

    @GET("cities/by-city-page/{pageId}")
    Object getCityByPage(@Path("pageId") String pageId, Continuation<? super Either<? extends Failure, CityDTO>> c);

    @GET("cities/by-official-page/{pageId}")
    Object getCitiesByOfficialPage(@Path("pageId") String pageId, @QueryMap(encoded = true) QueryParameterMap queries, Continuation<? super Either<? extends Failure, PagedListDTO<CityDTO>>> c);

    /**
     * Both placeholders are matched by name, not by argument position.
     */
    @GET("cities/{cityId}/official-notices/{noticeId}")
    Object getOfficialNotice(@Path("cityId") String cityId, @Path("noticeId") String noticeId, Continuation<? super Either<? extends Failure, NoticeDetailDto>> c);

    @GET("cities/{id}/official-notices")
    Object getOfficialNotices(@Path("id") String cityId, @QueryMap(encoded = true) QueryParameterMap queries, Continuation<? super Either<? extends Failure, PagedListDTO<NoticeDetailDto>>> c);

    /**
     * Fetches the whole shortcut group tree in one call, rooted at a ShortcutNode.Parent.
     */
    @GET("cities/{id}/shortcut-groups/tree")
    Object getShortcutGroupTree(@Path("id") String cityId, Continuation<? super Either<? extends Failure, ShortcutNode.Parent>> c);

    @GET("cities/connections/statistics/for-page/{pageId}")
    Object getConnectionStatistics(@Path("pageId") String pageId, Continuation<? super Either<? extends Failure, RelatedCitiesConnectionStatisticsDTO>> c);
}
