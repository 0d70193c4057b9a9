/*
 * Loads articles from the network API and maps the responses to domain values, returning each
 * outcome as an Either. Both methods follow one shape: a Left from the service is rewrapped
 * unchanged, and a Right goes through the injected mapper.
 */
package app.article

import app.articles.ArticleDataSource
import app.articles.Articles
import app.either.Either
import app.either.Either.Left
import app.either.Either.Right
import app.either.left
import app.either.map
import app.failure.Failure
import app.network.error.ItemsPage
import app.network.error.toPaginationInfo
import app.network.retrofit.ArticlesApi
import app.mapping2.ItemMapper as ArticleMapper
import app.mapping3.mapListToDomain
import app.paging.ArticleLoaderContract.ArticleLoadRequest
import article.Article

class ArticleRepositoryImpl(
	private val articleMapper: ArticleMapper,
	private val articleService: ArticlesApi
) : ArticleDataSource {

	override suspend fun loadArticle(pager: Articles): Either<Failure, ItemsPage> {
		// On success the response's data list is mapped, and a successful mapping is paired with
		// pagination info read from that same response.
		return when (val articleDtoList = articleService.getArticles(pager.toQueryParams())) {
			is Left -> left(articleDtoList.value)
			is Right -> articleMapper.mapListToDomain(articleDtoList.value.data)
				.map {
					ItemsPage(it, articleDtoList.value.toPaginationInfo())
				}
		}
	}

	override suspend fun loadArticleBySlug(request: ArticleLoadRequest): Either<Failure, Article> {
		return when (val article = articleService.getArticle(request.slug)) {
			is Left -> left(article.value)
			is Right -> articleMapper.toDomain(article.value)
		}
	}

}
