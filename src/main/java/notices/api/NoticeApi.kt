package notices.api

import app.page.query.PagesWithIncludeRequest
import app.notice2.CategoryFilter
import app.pagination.EventsQuery
import app.pagination.Pagination
import app.pagination.QueryParameterMap
import requests.ExtraQuery
import app.screen.ArticleRequest

interface NoticeApi {
    suspend fun fetchCategories(cityRemoteId: String): Any?

    class PaginatedRequest(
        private val paginationParameter: Pagination,
    ) : EventsQuery {
        override fun toQueryParams(): QueryParameterMap {
            return paginationParameter.toQueryParams()
        }
    }

    /**
     * Starts from the pagination parameters, then adds the optional filter, include and extra
     * parameters on top.
     */
    class FilteredRequest(
        private val paginationParameter: Pagination,
        private val categoriesFilter: CategoryFilter? = null,
        private val extraParams: ExtraQuery? = null,
        private val includeHours: Boolean? = null,
    ) : EventsQuery {
        override fun toQueryParams(): QueryParameterMap {
            val parameters = paginationParameter.toQueryParams()

            // With a filter present, includeCategoriesDescendants is always sent; the categories
            // key is only set when the list is non-empty.
            categoriesFilter?.let {
                // Add join query for categories, skipped when no categories are given
                if (it.categoryNamesOrIds.isNotEmpty()) {
                    // Ids are joined as given, e.g. ["12", "40"] becomes "12,40".
                    parameters["filter[categories]"] = it
                        .categoryNamesOrIds
                        .joinToString(",") { categoryId -> categoryId }
                }

                parameters["filter[includeCategoriesDescendants]"] = it
                    .includeDescendants
                    .toString()
            }

            // Null and false both leave "include" out.
            if (includeHours == true) {
                parameters["include"] = "hours"
            }

            // Extra parameters are merged after the built-in keys.
            extraParams
                ?.toQueryParams()
                ?.let {
                    parameters.putAllParameters(it)
                }

            return parameters
        }
    }

    suspend fun fetchNotices(request: PaginatedRequest): Any?

    suspend fun fetchNotice(
        noticeRemoteId: String,
    ): Any?

    suspend fun fetchAPI(
        cityRemoteId: String,
        articleType: String
    ): Any?

    suspend fun fetchFilteredNotices(request: FilteredRequest): Any?


    suspend fun fetchAPIs(
        remoteId: String,
    ): Any?

    suspend fun fetchArticle(request: ArticleRequest.Params): Any?

    suspend fun fetchService(request: PagesWithIncludeRequest.Params): Any?

    suspend fun fetchById(id: String): Any?

    suspend fun fetchByIds(firstId: String, secondId: String): Any?

    suspend fun fetchByKeys(firstKey: String, secondKey: String): Any?
}
