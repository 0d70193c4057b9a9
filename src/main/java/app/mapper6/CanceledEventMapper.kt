package app.mapper6

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.messages.CanceledEventModel
import app.notifications.model.BadgeDTO

/**
 * Never fails: the Right carries only the badge count from the DTO.
 */
class CanceledEventMapper : Mapper<BadgeDTO, Either<Failure, CanceledEventModel>> {
    override fun map(item: BadgeDTO): Either<Failure, CanceledEventModel> = Either.Right(
        CanceledEventModel(item.badgeCount)
    )
}
