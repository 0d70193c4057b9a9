/*
 * Builds the request parameters for fetching relations from a response entity type and a scope
 * that names a city or page and an id. toQueryParams emits both as named parameters, with the
 * scope serialized through RelationScope's "type:id" string. Both classes define equality and
 * hashing over their two fields, so separately built queries with the same values compare equal.
 */
package app.relations

import app.pages.EntityType
import app.pagination.EventsQuery
import app.pagination.QueryParameter
import app.pagination.QueryParameterMap

class GetRelationsQuery(
    private val responseType: EntityType,
    private val scope: RelationScope
) : EventsQuery {

    /**
     * The map gets exactly two entries, "relationResponseType" and "scope"; for example, a PAGE
     * scope with id "42" yields scope "page:42".
     */
    override fun toQueryParams(): QueryParameterMap {
        val params = QueryParameterMap()
        params.putParameters(QueryParameter("relationResponseType", responseType.string))
        params.putParameters(QueryParameter("scope", scope.toString()))
        return params
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRelationsQuery) return false

        if (this.responseType != other.responseType) return false
        if (this.scope != other.scope) return false

        return true
    }

    /**
     * Hashes the same two fields equals compares, keeping equal queries in one hash bucket.
     */
    override fun hashCode(): Int {
        var result = responseType.hashCode()
        result = 31 * result + scope.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetRelationsQuery(responseType=$responseType, scope=$scope)"
    }


    class RelationScope constructor(
        private val scopeType: RelationScopeType,
        private val scopeId: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RelationScope) return false

            if (this.scopeType != other.scopeType) return false
            if (this.scopeId != other.scopeId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = scopeType.hashCode()
            result = 31 * result + scopeId.hashCode()
            return result
        }

        // Formatted as "type:id", the form sent as the "scope" query value
        override fun toString(): String {
            return "${scopeType.string}:$scopeId"
        }

        /**
         * Each constant's string becomes the prefix of the scope value.
         */
        enum class RelationScopeType constructor(val string:String){
            CITY("city"), PAGE("page")
        }
    }
}
