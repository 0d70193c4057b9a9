/*
 * Builds a page's mention list on the given dispatcher. It asks the relations service for page
 * relations first, then for city relations in the same scope, and joins the two lists with the
 * pages first.
 */
package app.mention

import results.ResultType
import app.either.Either
import app.either.flatMap
import app.either.map
import app.event.MentionableRelation
import app.failure.Failure
import app.pages.EntityType
import app.relations.GetRelationsQuery
import app.relations.GetRelationsQuery.RelationScope
import app.relations.GetRelationsQuery.RelationScope.RelationScopeType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import relations.remote.RelationsService

/**
 * The pages and then the cities related to the page, from the first page of each relations list.
 */
class MentionableRelationsUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val service: RelationsService
) : MentionableRelationsUseCase {

    override suspend fun execute(params: MentionableRelationsUseCase.Params): Either<Failure, List<MentionableRelation>> =
        withContext(dispatcher) {
            // One scope serves both queries, so both lists are relations of params.pageId.
            val scope = RelationScope(RelationScopeType.PAGE, params.pageId)
            // flatMap runs the city request only after the page request succeeds. A page failure
            // returns that Left and skips the city call, and a city failure drops the pages.
            // Cities get ResultType.CITY, while pages are built without one.
            service.fetchRelations(GetRelationsQuery(EntityType.PAGE, scope).toQueryParams()).flatMap { pages ->
                service.fetchRelationsPage(GetRelationsQuery(EntityType.CITY, scope).toQueryParams()).map { cities ->
                    pages.data.map { MentionableRelation(it.id, it.name) } +
                        cities.data.map { MentionableRelation(it.id, it.name, ResultType.CITY) }
                }
            }
        }
}
