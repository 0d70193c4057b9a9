/*
 * Builds one relations list for params.scope by running two Pagers in turn. The first walks city
 * relations through pendingCityRelations and the second walks page relations through
 * pendingPageRelations, each starting from Pagination.Append(). Each loadPages result is turned
 * into a list by getListOrEmpty, and the joined list is always returned wrapped in Either.Right.
 */
package app.relations3

import app.either.Either
import app.either.getListOrEmpty
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.pages.EntityType
import app.pagination.Pagination
import app.relations.GetRelationsQuery
import kotlinx.coroutines.CoroutineDispatcher
import relation.CityEventHandler
import relation.FavouriteEventHandler
import relation.GetRelationsPaginatedParams
import relation.SyncRequest

// Загружает все страницы связей с городами и со страницами и объединяет их в один список
class CityPageRelationsSyncer(
    override val dispatcher: CoroutineDispatcher,
    private val pendingCityRelations: FavouriteEventHandler,
    private val pendingPageRelations: CityEventHandler,
) : SyncRequest {

    /**
     * The city Pager is evaluated as the receiver of plus before the page Pager is built, so the
     * two loads run one after the other, never at the same time. For example, 3 city items and 2
     * page items give a list of those 3 followed by those 2.
     */
    override suspend fun execute(
        params: SyncRequest.Params
    ) = Either.Right(
        Pager(
            initialParams = GetRelationsPaginatedParams(
                paginationParameter = Pagination.Append(),
                queryMap = GetRelationsQuery(
                    responseType = EntityType.CITY,
                    scope = params.scope,
                )
            ),
            useCase = pendingCityRelations
        ).loadPages(LoadType.Default)
            .getListOrEmpty()
            .plus(
                Pager(
                    initialParams = GetRelationsPaginatedParams(
                        paginationParameter = Pagination.Append(),
                        queryMap = GetRelationsQuery(
                            responseType = EntityType.PAGE,
                            scope = params.scope,
                        )
                    ),
                    useCase = pendingPageRelations
                ).loadPages(LoadType.Default)
                    .getListOrEmpty()
            )
    )
}
