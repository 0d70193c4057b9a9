/*
 * Passes an article load request unchanged to the data source's slug lookup and returns its
 * result; the dispatcher is kept only for the contract.
 */
package app.article.load

import app.articles.ArticleDataSource
import app.paging.ArticleLoaderContract
import kotlinx.coroutines.CoroutineDispatcher

class ArticleLoader(
    override val dispatcher: CoroutineDispatcher,
    private val articleRepository: ArticleDataSource
) : ArticleLoaderContract {

    override suspend fun load(request: ArticleLoaderContract.ArticleLoadRequest): Any {
        return articleRepository.loadArticleBySlug(request)
    }
}
