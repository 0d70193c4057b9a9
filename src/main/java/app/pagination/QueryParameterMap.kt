/*
 * Collects query parameters by key and returns itself as its own EventsQuery, so a map can go
 * wherever a query is expected; a repeated key keeps the last value put.
 */
package app.pagination

class QueryParameterMap : HashMap<String, String>(), EventsQuery {

    override fun toQueryParams(): QueryParameterMap = this

    fun putParameters(vararg parameters: QueryParameter) {
        parameters.forEach {
            put(it.key, it.value)
        }
    }

    fun putAllParameters(queryParameterMap: QueryParameterMap) = apply {
        putAll(queryParameterMap)
    }
}
