/*
 * Declares the suspending calls for notices, cities, articles and categories, each returning
 * Either a ServiceError or its result. It also defines two request types that build query
 * parameters. PaginatedRequest sends only what its Pagination produces. FilteredRequest starts
 * from the pagination parameters and adds category filter, include and sorting entries in that
 * order.
 */
package notices.api

import app.contacts.ContactFolder
import app.data.CategoryDomain
import app.data.NoticeDomain
import app.data.NoticePage
import app.data.ServiceError
import app.either.Either
import app.navigation.NavigationNode
import app.files.FileFolder
import app.network.error.ItemsPage
import app.network.error.PaginationInfo
import app.page.query.PagesWithIncludeRequest
import app.pages2.CategoryFilter
import app.pagination.EventsQuery
import app.pagination.Pagination
import app.pagination.QueryParameterMap
import requests.ExtraQuery
import app.screen.ArticleRequest

interface NoticeApi {
    suspend fun fetchCategories(pageId: String): Either<ServiceError, NavigationNode.ParentNode>

    class PaginatedRequest(
        private val paginationParameter: Pagination,
    ) : EventsQuery {
        override fun toQueryParams(): QueryParameterMap {
            return paginationParameter.toQueryParams()
        }
    }

    /**
     * With all optional arguments left null, this produces the same parameters as
     * PaginatedRequest.
     */
    class FilteredRequest(
        private val paginationParameters: Pagination,
        private val filter: CategoryFilter? = null,
        private val sorting: ExtraQuery? = null,
        private val includeArchived: Boolean? = null,
    ) : EventsQuery {
        override fun toQueryParams(): QueryParameterMap {
            val parameters = paginationParameters.toQueryParams()

            filter?.let {
                // Add join query for categories, skipped when no categories are given
                if (it.categoryIds.isNotEmpty()) {
                    // Ids are joined with commas unchanged, so categoryIds ["12", "40"] gives
                    // filter[categories]=12,40.
                    parameters["filter[categories]"] = it
                        .categoryIds
                        .joinToString(",") { categoryId -> categoryId }
                }

                // Written whenever a filter object is given, even when it has no category ids and
                // the key above was skipped.
                parameters["filter[includeCategoriesDescendants]"] = it
                    .includeDescendants
                    .toString()
            }

            // Only an explicit true adds include=hours; both null and false leave the key out.
            if (includeArchived == true) {
                parameters["include"] = "hours"
            }

            // Sorting parameters are added last, after pagination, filter and include entries; a
            // null sorting adds nothing.
            sorting
                ?.toQueryParams()
                ?.let {
                    parameters.putAllParameters(it)
                }

            return parameters
        }
    }

    suspend fun fetchPaginated(request: PaginatedRequest): Either<ServiceError, ItemsPage>

    suspend fun fetchNotice(
        pageId: String,
    ): Either<ServiceError, ContactFolder>

    suspend fun fetchCityNotices(
        pageId: String,
        folderId: String
    ): Either<ServiceError, FileFolder>

    suspend fun fetchFilteredNotices(request: FilteredRequest): Either<ServiceError, ItemsPage>


    suspend fun fetchCity(
        pageId: String,
    ): Either<ServiceError, FileFolder>

    suspend fun fetchByArticleRequest(params: ArticleRequest.ArticleRequestParams): Either<ServiceError, app.data4.PageDomain>

    suspend fun fetchByServiceRequest(query: PagesWithIncludeRequest.PagesWithIncludeParams): Either<ServiceError, app.page.model2.PageV2>

    suspend fun fetchArticles(pageId: String): Either<ServiceError, List<ContactFolder>>

    suspend fun fetchArticleDetails(pageId: String, folderId: String): Either<ServiceError, ContactFolder>

    suspend fun fetchNoticesInCategory(pageId: String, contactId: String): Either<ServiceError, NoticePage>
}
