/*
 * Retrofit interface for articles in suspend style: each method takes a Continuation that
 * completes with an Either of Failure or the DTO.
 */
package app.network.retrofit;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import kotlin.coroutines.Continuation;

import app.article.data.ArticleDTO;
import app.either.Either;
import app.failure.Failure;
import app.network.dto.PagedListDTO;
import app.pagination.QueryParameterMap;

public interface ArticlesApi {
    /**
     * encoded = true sends the map's names and values as given, so the caller must already have
     * URL-encoded them.
     */
    @GET("articles")
    public Object getArticles(@QueryMap(encoded = true) final QueryParameterMap params, final Continuation<? super Either<? extends Failure, PagedListDTO<ArticleDTO>>> continuation);

    /**
     * id replaces the {id} segment, e.g. "42" requests articles/42.
     */
    @GET("articles/{id}")
    public Object getArticle(@Path("id") final String id, final Continuation<? super Either<? extends Failure, ArticleDTO>> continuation);
}
