/*
 * Turns a reaction DTO into the domain UserPostReactions by copying its post ids; map and
 * mapAttribute give the same result, and it is always a Right.
 */
package app.mapper3

import app.content.UserPostReactions
import app.either.Either
import app.failure.Failure
import app.feed.model.UserPostReactionsDTO
import app.mapping3.Mapper2

class AttributeItemMapper : Mapper2<UserPostReactionsDTO, UserPostReactions> {

    override fun map(o: UserPostReactionsDTO): Either<Failure, UserPostReactions> {
        return mapAttribute(o as UserPostReactionsDTO)
    }

    fun mapAttribute(item: UserPostReactionsDTO): Either<Failure, UserPostReactions> {
        return UserPostReactions(postIds = item.postIds)
            .let { attr -> Either.Right(attr) }
    }
}
