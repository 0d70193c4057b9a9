package app.mapping4

import app.either.Either
import app.failure.Failure
import app.insights.StatEvent
import app.mapping3.Mapper
import app.postcontext.PostContextPresentation

/**
 * Copies a PostContext to or from a PostContextPresentation field by field. Neither direction
 * ever fails.
 */
class InteractionItemMapper: Mapper<StatEvent.PostContext, PostContextPresentation> {
    override fun toDomain(input: StatEvent.PostContext): Either<Failure, PostContextPresentation> = mapToEventRecord(input)
    override fun toData(input: PostContextPresentation): Either<Failure, StatEvent.PostContext> = mapFromEventRecord(input)

    /**
     * Arguments are positional, so this call must follow any change to the constructor parameter
     * order.
     */
    fun mapToEventRecord(item: StatEvent.PostContext): Either<Failure, PostContextPresentation> {
        return Either.Right(PostContextPresentation(item.isRecommended, item.connectedWithPage, item.screen, item.cityId, item.sharedIn))
    }

    /** The statistics context of a post handed to a screen in its arguments. */
    fun toUserSession(item: PostContextPresentation): Either<Failure, StatEvent.PostContext> = mapFromEventRecord(item)

    /** The statistics context of a post, as the parcel a post's menu is handed. */
    operator fun invoke(item: StatEvent.PostContext): Either<Failure, PostContextPresentation> = mapToEventRecord(item)

    fun mapFromEventRecord(item: PostContextPresentation): Either<Failure, StatEvent.PostContext> {
        return Either.Right(StatEvent.PostContext(item.isRecommended, item.connectedWithPage, item.screen, item.cityId, item.sharedIn))
    }
}
