package app.mapping4

import app.either.Either
import app.failure.Failure
import app.insights.StatEvent
import app.mapping3.Mapper
import app.postcontext.PostContextPresentation

/**
 * Copies a PostContextEvent to or from a PostContextPresentation field by field. Neither direction
 * ever fails.
 */
class InteractionItemMapper: Mapper<StatEvent.PostContextEvent, PostContextPresentation> {
    override fun toDomain(input: StatEvent.PostContextEvent): Either<Failure, PostContextPresentation> = mapToEventRecord(input as StatEvent.PostContextEvent)
    override fun toData(input: PostContextPresentation): Either<Failure, StatEvent.PostContextEvent> = mapFromEventRecord(input as PostContextPresentation)

    /**
     * Arguments are positional, so this call must follow any change to the constructor parameter
     * order.
     */
    fun mapToEventRecord(item: StatEvent.PostContextEvent): Either<Failure, PostContextPresentation> {
        return Either.Right(PostContextPresentation(item.isRecommended, item.connectedWithPage, item.screen, item.cityId, item.sharedIn))
    }

    fun mapFromEventRecord(item: PostContextPresentation): Either<Failure, StatEvent.PostContextEvent> {
        return Either.Right(StatEvent.PostContextEvent(item.isRecommended, item.connectedWithPage, item.screen, item.cityId, item.sharedIn))
    }
}
