/*
 * Builds a UserFeedItem by mapping the post first and its reason second, chained with flatMap so
 * that the first Left ends the chain. When the post fails, the reason is never mapped.
 */
package feed.mapper

import app.content.ContentItem
import app.content.UserFeedItem
import app.either.Either
import app.either.flatMap
import app.either.map
import app.failure.Failure
import app.feed.model.UserFeedItemDto
import app.mapper3.PostItemMapper
import app.mapping3.Mapper2

class PostWithReasonMapper(
    private val postItemMapper: PostItemMapper,
    private val reasonMapper: ReasonMapper,
) : Mapper2<UserFeedItemDto, UserFeedItem> {

    override fun map(item: UserFeedItemDto): Either<Failure, UserFeedItem> {
        // An unimplemented reason gives Failure.Idle, and that failure becomes this item's result
        // even when the post mapped without error.
        return postItemMapper.map(item.post)
            .flatMap { post ->
                reasonMapper.map(item.reason)
                    .map { reason ->
                        UserFeedItem(
                            post = post as ContentItem,
                            reason = reason
                        )
                    }
            }
    }
}
