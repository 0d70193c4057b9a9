package app.articles

import article.Article
import app.either.Either
import app.failure.Failure
import app.network.error.ItemsPage
import app.paging.ArticleLoaderContract.ArticleLoadRequest

/**
 * Loads a page's articles page by page, and one article by its slug.
 */
interface ArticleDataSource {
    suspend fun loadArticle(pager: Articles): Either<Failure, ItemsPage>

    suspend fun loadArticleBySlug(request: ArticleLoadRequest): Either<Failure, Article>
}
