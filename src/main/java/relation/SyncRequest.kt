package relation

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.relations.GetRelationsQuery

interface SyncRequest : ApiContract {
    /**
     * The scope whose city and page relations are loaded.
     */
    data class Params(
        val scope: GetRelationsQuery.RelationScope,
    )

    suspend fun execute(params: Params): Either<Failure, List<Any?>>
}
