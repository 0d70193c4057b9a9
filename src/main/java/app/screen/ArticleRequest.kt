/*
 * Callers invoke it with ArticleRequestParams holding the id, and get either a Failure or the
 * MapPageList.
 */
package app.screen

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.map.model.MapPageList

/** Fetches the pages of one article. */
interface ArticleRequest : ApiContract {

    data class ArticleRequestParams(val articleId: String)

    suspend operator fun invoke(params: ArticleRequestParams): Either<Failure, MapPageList>
}
