/*
 * Loads the current posts of the page named by the params through the posts query. It then ranks
 * the categories those posts carry by how often they occur.
 */
package app.post

import app.config.MediaSource
import app.content.ContentItem
import app.content.PostCategory
import app.either.Either
import app.either.map
import app.failure.Failure
import app.media.PlaylistSection
import app.model.ownership.QueryRequests
import app.model.ownership.RecommendedCategoryRequests
import app.pagination.Pagination
import app.posts.query.GetPostsQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The post categories recommended for a new post of a page: those its current posts use, the most
 * used first.
 */
class GetRecommendedPostCategoriesUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val postsQuery: QueryRequests
) : RecommendedCategoryRequests {

    override suspend fun execute(params: RecommendedCategoryRequests.Params): Either<Failure, List<PostCategory>> =
        withContext(dispatcher) {
            // The params' postId is passed as the page source. One query call is made, so only the
            // items of that single page are counted.
            val query = GetPostsQuery(PlaylistSection.CURRENT, MediaSource.Page(params.postId))
            // Posts without a category are skipped. For example, categories A, B, A, C, A, B count
            // as A 3, B 2, C 1 and come out as A, B, C. A failed query stays Left.
            postsQuery.execute(QueryRequests.Params(paginationParameter = Pagination.Append(), queryMap = query)).map { page ->
                page.items.filterIsInstance<ContentItem>().mapNotNull { it.category }
                    .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { it.key }
            }
        }
}
