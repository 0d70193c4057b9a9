/*
 * Wraps the badge count of a BadgeDTO in an UnreadCount and returns it as a Right, with no step
 * that produces a Left.
 */
package app.mapper6

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper2
import app.notifications.repository.UnreadCount
import app.notifications.model.BadgeDTO

class CanceledEventMapper : Mapper2<BadgeDTO, UnreadCount> {
    override fun map(item: BadgeDTO): Either<Failure, UnreadCount> = Either.Right(
        UnreadCount(item.badgeCount)
    )
}
