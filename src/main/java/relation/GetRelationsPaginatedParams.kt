package relation

import app.network.error.PagedRequest.PagedParams
import app.pagination.Pagination
import app.relations.GetRelationsQuery

data class GetRelationsPaginatedParams(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val queryMap: GetRelationsQuery,
) : PagedParams {
    /** The first request of a relation list, under the names the screens give its fields. */
    constructor(pagination: Pagination, query: GetRelationsQuery) : this(null, pagination, query)

    /**
     * Copies with the new fallback and pagination; queryMap is kept, so every page uses the same
     * query.
     */
    override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): GetRelationsPaginatedParams {
        return GetRelationsPaginatedParams(fallback, paginationParameter, queryMap)
    }
}
