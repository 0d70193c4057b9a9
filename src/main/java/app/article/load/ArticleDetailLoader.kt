/*
 * Loads a single article for a paging request. It wraps the request's page id in a page scope,
 * pairs that with the pagination parameter, and returns whatever the article data source yields.
 */
package app.article.load

import app.articles.ArticleDataSource
import app.articles.Articles
import app.config.InsightScope
import app.paging.PagingRequest
import kotlinx.coroutines.CoroutineDispatcher

class ArticleDetailLoader(
    override val dispatcher: CoroutineDispatcher,
    private val articleRepository: ArticleDataSource
) : PagingRequest {

    override suspend fun load(request: PagingRequest.Params): Any {
        return articleRepository.loadArticle(
            Articles(
                InsightScope.PageScope(request.scope.pageId),
                request.paginationParameter
            )
        )
    }
}
