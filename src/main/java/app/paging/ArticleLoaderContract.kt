package app.paging

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import article.Article
import kotlinx.coroutines.withContext

/**
 * Loads one article by its slug on the loader's dispatcher.
 */
interface ArticleLoaderContract : ApiContract {

    /** Loads the article; implementers hand back the data source's Either<Failure, Article>. */
    suspend fun load(request: ArticleLoadRequest): Any

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(request: ArticleLoadRequest): Either<Failure, Article> =
        withContext(dispatcher) { load(request) as Either<Failure, Article> }

    data class ArticleLoadRequest(val slug: String)
}
