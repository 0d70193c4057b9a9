/*
 * Converts a PostReactionDTO into a PostReaction. The reaction type is parsed through
 * ReactionType.fromValue, and postId and userId are copied as they are.
 */
package app.mapper3

import app.content.PostReaction
import app.either.Either
import app.failure.Failure
import app.feed.model.PostReactionDTO
import app.media.ReactionType
import app.mapping3.Mapper2

class ResolvedItemMapper() : Mapper2<PostReactionDTO, PostReaction> {

    override fun map(o: PostReactionDTO): Either<Failure, PostReaction> {
        return mapResolved(o as PostReactionDTO)
    }

    fun mapResolved(item: PostReactionDTO): Either<Failure, PostReaction> {
        // When fromValue returns null, the mapping stops with Left(MapperFailure) naming this
        // mapper and ReactionType, and no PostReaction is built.
        val reactionType = ReactionType.fromValue(item.reactionType)
            ?: return Either.Left(
                Failure.MapperFailure(
                    mapperClass = ResolvedItemMapper::class,
                    propertyClass = ReactionType::class
                )
            )

        return Either.Right(
            PostReaction(
                postId = item.postId,
                userId = item.userId,
                reactionType = reactionType
            )
        )
    }

}
