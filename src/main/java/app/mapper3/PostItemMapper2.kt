/*
 * Maps the unpublished variant of a post resource to PostResourceUnpublished in two steps: the
 * nested direct mapper copies the fields into the Data part, and the outer mapper wraps that Data.
 */
package app.mapper3

import app.content.PostResourceUnpublished
import app.either.Either
import app.either.map
import app.failure.Failure
import app.feed.model.PostResourceDTO
import app.mapping3.Mapper2

class PostItemMapper2(private val dataMapper: PostItemDirectMapper) : Mapper2<PostResourceDTO.Data.Unpublished, PostResourceUnpublished> {
    override fun map(o: PostResourceDTO.Data.Unpublished): Either<Failure, PostResourceUnpublished> {
        return mapPost(o as PostResourceDTO.Data.Unpublished)
    }

    fun mapPost(item: PostResourceDTO.Data.Unpublished): Either<Failure, PostResourceUnpublished> {
        return dataMapper.mapPost(item).map { unpublishedData -> PostResourceUnpublished(data = unpublishedData) }
    }

    /**
     * Copies originalType, originalId and unpublishedAt unchanged and always returns a Right, so
     * the outer mapPost always succeeds as well.
     */
    class PostItemDirectMapper : Mapper2<PostResourceDTO.Data.Unpublished, PostResourceUnpublished.Data> {
        override fun map(o: PostResourceDTO.Data.Unpublished): Either<Failure, PostResourceUnpublished.Data> {
            return mapPost(o as PostResourceDTO.Data.Unpublished)
        }

        fun mapPost(item: PostResourceDTO.Data.Unpublished): Either<Failure, PostResourceUnpublished.Data> {
            return Either.Right(
                PostResourceUnpublished.Data(
                    originalType = item.originalType,
                    originalId = item.originalId,
                    unpublishedAt = item.unpublishedAt,
                )
            )
        }
    }
}
