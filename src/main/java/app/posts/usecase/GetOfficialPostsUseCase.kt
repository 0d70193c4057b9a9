/*
 * Runs a PostQuery as one page of the query request. Paging becomes Pagination and the PostQuery
 * becomes a GetPostsQuery. The returned page is narrowed to posts, and a failure passes through
 * untouched.
 */
package app.posts.usecase

import app.content.ContentItem
import app.either.Either
import app.either.map
import app.failure.Failure
import app.imaging.UseCase
import app.model.ownership.QueryRequests
import app.paging.Paging
import app.posts.model.Post
import app.posts.query.PostQuery
import kotlinx.coroutines.CoroutineDispatcher

/** One page of the posts that a query names, such as the current posts of a city's own page. */
class GetOfficialPostsUseCase(private val posts: QueryRequests) :
    UseCase<GetOfficialPostsUseCase.Params, Either<Failure, GetOfficialPostsUseCase.OfficialPosts>> {

    override val dispatcher: CoroutineDispatcher get() = posts.dispatcher

    data class Params(val paging: Paging, val query: PostQuery)

    data class OfficialPosts(val posts: List<Post>)

    /**
     * map runs only on Right, and filterIsInstance drops every item that is not a ContentItem. The
     * result can therefore hold fewer posts than the page had items.
     */
    override suspend fun execute(params: Params): Either<Failure, OfficialPosts> =
        posts.execute(QueryRequests.Params(null, params.paging.toPagination(), params.query.toPostsQuery()))
            .map { page -> OfficialPosts(page.items.filterIsInstance<ContentItem>()) }
}
