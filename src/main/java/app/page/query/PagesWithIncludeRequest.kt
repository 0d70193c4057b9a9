/*
 * Declares the request that loads a PageV2 by id, optionally asking for extra sections; its params
 * build a query map from the chosen include types.
 */
package app.page.query

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.page.model2.PageV2
import app.pagination.QueryParameterMap

interface PagesWithIncludeRequest : ApiContract {

    suspend operator fun invoke(params: PagesWithIncludeParams): Either<Failure, PageV2>

    suspend fun execute(params: PagesWithIncludeParams): Either<Failure, PageV2> = invoke(params)

    data class PagesWithIncludeParams(
        val pageId: String,
        val include: List<IncludeType> = emptyList()
    ) {
        // Each value's string is the name written into the include query entry.
        enum class IncludeType(val string: String) {
            HOURS("hours"),
            TABBAR("tabBar")
        }

        // Built once at construction: an empty list gives an empty map, otherwise a single include
        // entry joined by commas, e.g. [HOURS, TABBAR] gives include=hours,tabBar.
        val query: QueryParameterMap = if (include.isEmpty()) {
            QueryParameterMap()
        } else {
            QueryParameterMap().apply {
                if (include.isNotEmpty()) {
                    put("include", include.joinToString(",") { it.string })
                }
            }
        }

        override fun toString(): String = "Params(pageId=$pageId, include=$include)"
    }
}
