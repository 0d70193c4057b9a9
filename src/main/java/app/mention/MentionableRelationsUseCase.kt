package app.mention

import app.either.Either
import app.event.MentionableRelation
import app.failure.Failure
import app.imaging.UseCase

/**
 * Loads the pages and cities that a post of the given page may mention.
 */
interface MentionableRelationsUseCase : UseCase<MentionableRelationsUseCase.Params, Either<Failure, List<MentionableRelation>>> {

    data class Params(val pageId: String)
}
