package app.network.retrofit;

import dj.f_2;
import dj.s_2;
import dj.u_2;

import Kh.Continuation;

import app.article.data.ArticleDTO;
import app.either.Either;
import app.failure.Failure;
import app.network.dto.PagedListDTO;
import app.pagination.QueryParameterMap;

public interface ArticlesApi {
    /**
     * Suspending call. The continuation gets either a Failure or one page of articles.
     */
    @f_2("articles")
    public Object getArticles(@u_2(encoded = true) final QueryParameterMap params, final Continuation<? super Either<? extends Failure, PagedListDTO<ArticleDTO>>> continuation);

    /**
     * The id fills the path segment. The result is a Failure or a single article.
     */
    @f_2("articles/{id}")
    public Object getArticle(@s_2("id") final String id, final Continuation<? super Either<? extends Failure, ArticleDTO>> continuation);
}
