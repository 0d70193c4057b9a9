/*
 * Declares suspend operations for reading and changing relations, most of which return Either of
 * Failure or ItemsPage. GetRelationsParams is the argument to several of them. It merges its
 * pagination parameters and its relations query into one parameter map. It compares equal to
 * another instance only when both of those parts are equal.
 */
package relations

import app.either.Either
import app.failure.Failure
import app.network.error.ItemsPage
import app.pagination.EventsQuery
import app.pagination.Pagination
import app.pagination.QueryParameterMap
import app.relations.GetRelationsQuery

interface RelationsService {
    suspend fun fetchRelations(params: GetRelationsParams): Either<Failure, ItemsPage>

    /**
     * Pairs a pagination setting with a relations query, and serves as an EventsQuery, so it can
     * be turned into a query parameter map.
     */
    class GetRelationsParams(
            val paginationParameter: Pagination,
            private val queryMap: GetRelationsQuery
    ): EventsQuery {

        // Starts from the pagination parameter map and puts all of the query's parameters into it,
        // so the result carries both sets.
        override fun toQueryParams(): QueryParameterMap =
            paginationParameter.toQueryParams()
                    .putAllParameters(queryMap.toQueryParams()
            )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetRelationsParams) return false

            if (paginationParameter != other.paginationParameter) return false
            // The query is private, but it can still be read here because the comparison happens
            // within the same class.
            if (queryMap != other.queryMap) return false

            return true
        }

        override fun hashCode(): Int {
            var result = paginationParameter.hashCode()
            result = 31 * result + queryMap.hashCode()
            return result
        }

        override fun toString(): String {
            return "GetRelationsParams(paginationParameter=$paginationParameter, queryMap=$queryMap)"
        }
    }


    suspend fun fetchRelationsPage(params: GetRelationsParams): Either<Failure, ItemsPage>

    /**
     * Unlike the Either-returning calls, this and addHoliday return Any?, so callers must check
     * the type and nullness of the result themselves.
     */
    suspend fun fetchRelation(params: CityRequestById): Any?

    suspend fun addHoliday(params: CityRequest): Any?

    suspend fun updateRelation(params: GetRelationsParams): Either<Failure, ItemsPage>

    /**
     * Takes a PageRequestById rather than GetRelationsParams, yet it still yields the same Either
     * of Failure or ItemsPage.
     */
    suspend fun deleteRelation(params: PageRequestById): Either<Failure, ItemsPage>
}
