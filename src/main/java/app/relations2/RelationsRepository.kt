/*
 * Adapts a remote relations service to the RelationsDataSource interface. addHoliday and
 * fetchRelation send one request field and return the service's Either unchanged. The four list
 * calls share one flow: turn the params into query parameters, call the service, stop at the first
 * Left, or else map the response data and wrap it with pagination info in an ItemsPage.
 * fetchRelations and updateRelation use the page mapper, while fetchRelationsPage and
 * deleteRelation use the city mapper.
 */
package app.relations2

import app.either.Either
import app.either.Either.Left
import app.either.Either.Right
import app.failure.Failure
import app.network.error.ItemsPage
import app.network.error.PaginationInfoMapper
import app.relations.mapping.CityMapper
import app.relations.mapping.RelationMapper
import app.relations.mapping.PageMapper
import relations.CityRequest
import relations.CityRequestById
import relations.PageRequestById
import relations.RelationsService as RelationsDataSource
import relations.RelationsService.GetRelationsParams
import relations.remote.RelationsService

/**
 * The mappers and the service are injected as read-only references, and the repository keeps no
 * other state between calls.
 */
class RelationsRepository(
    private val relatedCityMapper: CityMapper,
    private val relatedPageMapper: PageMapper,
    private val relationMapper: RelationMapper,
    private val relationsService: RelationsService,
) : RelationsDataSource {

    override suspend fun addHoliday(
        cityRequest: CityRequest
    ): Either<Failure, Any> {
        // Only the city field of the request reaches the service, and any Left or Right it returns
        // goes back as is.
        return relationsService.addHoliday(cityRequest.city)
    }

    override suspend fun fetchRelation(
        cityRequest: CityRequestById
    ): Either<Failure, Any> {
        // Only the id is sent, and the service's Either is returned without any mapping.
        return relationsService.fetchRelation(
           cityRequest.id
        )
    }

    override suspend fun fetchRelations(
        getRelationsParams: GetRelationsParams
    ): Either<Failure, ItemsPage> {
        val requestPage = relationsService.fetchRelations(getRelationsParams.toQueryParams())

        return when (requestPage) {
            is Left -> {
                // The Failure is wrapped in a new Left because the result type changes to
                // Either<Failure, ItemsPage>.
                Left(requestPage.value)
            }
            is Right -> {
                val instantPage = requestPage.value

                // Only the response's data goes through the mapper; if the mapper yields a Left,
                // that failure is returned and no ItemsPage is built.
                when (val result = relatedPageMapper.convert(instantPage.data)) {
                    is Left -> {
                        Left(result.value)
                    }
                    is Right -> {
                        // Pagination is read from the whole response rather than from the mapped
                        // items, so it comes from the server page's own fields.
                        Right(
                            ItemsPage(
                                result.value,
                                PaginationInfoMapper.toPaginationInfo(instantPage)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Follows the same call, map and wrap path as fetchRelations with the page mapper; only the
     * service endpoint differs.
     */
    override suspend fun updateRelation(
        getRelationsParams: GetRelationsParams
    ): Either<Failure, ItemsPage>  {
        // The service takes the page's and the query's parameters, not the wrapper.
        val requestPage = relationsService.updateRelation(getRelationsParams.toQueryParams())

        return when (requestPage) {
            is Left -> {
                Left(requestPage.value)
            }
            is Right -> {
                val instantPage = requestPage.value

                when (val result = relatedPageMapper.convert(instantPage.data)) {
                    is Left -> {
                        Left(result.value)
                    }
                    is Right -> {
                        Right(
                            ItemsPage(
                                result.value,
                                PaginationInfoMapper.toPaginationInfo(instantPage)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Same flow as fetchRelations, but the response data goes through the city mapper instead.
     */
    override suspend fun fetchRelationsPage(
        getRelationsParams: GetRelationsParams
    ): Either<Failure, ItemsPage> {
        val requestPage = relationsService.fetchRelationsPage(getRelationsParams.toQueryParams())

        return when (requestPage) {
            is Left -> {
                Left(requestPage.value)
            }
            is Right -> {
                val instantPage = requestPage.value

                when (val result = relatedCityMapper.convert(instantPage.data)) {
                    is Left -> {
                        Left(result.value)
                    }
                    is Right -> {
                        Right(
                            ItemsPage(
                                result.value,
                                PaginationInfoMapper.toPaginationInfo(instantPage)
                            )
                        )
                    }
                }
            }
        }
    }

    override suspend fun deleteRelation(
        pageRequestById: PageRequestById
    ): Either<Failure, ItemsPage> {
        // Takes a single id rather than list params, and toQueryParams is called on the id itself,
        // yet the result is still built as a mapped ItemsPage.
        val requestPage = relationsService.deleteRelation(pageRequestById.id.toQueryParams())

        return when (requestPage) {
            is Left -> {
                Left(requestPage.value)
            }
            is Right -> {
                val instantPage = requestPage.value

                when (val result = relatedCityMapper.convert(instantPage.data)) {
                    is Left -> {
                        Left(result.value)
                    }
                    is Right -> {
                        Right(
                            ItemsPage(
                                result.value,
                                PaginationInfoMapper.toPaginationInfo(instantPage)
                            )
                        )
                    }
                }
            }
        }
    }
}
