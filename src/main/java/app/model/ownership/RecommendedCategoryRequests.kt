package app.model.ownership

import app.content.PostCategory
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/**
 * The post categories recommended for the post with postId.
 */
interface RecommendedCategoryRequests : UseCase<RecommendedCategoryRequests.Params, Either<Failure, List<PostCategory>>> {
    data class Params(val postId: String)
}
