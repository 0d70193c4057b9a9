/*
 * Declares suspend operations that load feeds, posts, page data and categories, and that publish a
 * post to cities; each returns an untyped nullable result. It also holds PostsParams, the query
 * object taken by loadLocalNews, which writes the post period, pagination, scope and an optional
 * category filter into one QueryParameterMap.
 */
package app.repository2

import app.config.InsightScope
import app.media.PlaylistSection
import app.pagination.EventsQuery
import app.pagination.PaginationParameter
import app.pagination.QueryParameter
import app.pagination.QueryParameterMap
import app.posts.query.GetPostsQuery.PostFilter
import app.model.ownership.PageRequests
import app.model.ownership.ReactionRequest
import app.model.ownership.ReactionRequests
import app.model.ownership.UpdatePostRequest

interface FeedRepository {

    suspend fun fetchLocalNews(city: String): Any?
    suspend fun fetchRegionalNews(city: String): Any?
    suspend fun fetchCityFeed(city: String): Any?
    suspend fun fetchFeedItems(provider: FeedItemsRequest): Any?
    suspend fun fetchPostsByFilter(paginationParameter: PageRequests.PageParams): Any?
    suspend fun fetchPageDetails(params: UpdatePostRequest.UpdatePostParams): Any?
    suspend fun fetchPageSummaries(params: ReactionRequests.Params): Any?
    suspend fun fetchPageStatus(params: PageStatusRequest): Any?
    suspend fun fetchPageCategories(params: ReactionRequest.Params): Any?
    suspend fun loadLocalNews(query: PostsParams): Any?
    suspend fun loadCategories(query: Categories): Any?
    suspend fun publishToCities(publishToCities: PublishToCities): Any?
    data class PostsParams(
        val paginationParameter: PaginationParameter,
        val period: PlaylistSection,
        val scope: InsightScope,
        val filter: PostFilter?,
    ): EventsQuery {
        // Entries go in a fixed order: post-period from period.string, then pagination, then the
        // scope's own parameters, then the filter.
        override fun toQueryParams(): QueryParameterMap {
            val params = QueryParameterMap()

            params.putParameters(
                QueryParameter("post-period", period.string)
            )

            params.putAllParameters(
                paginationParameter.toQueryParams()
            )
            params.putAllParameters(
                scope.toQueryParams()
            )
            // The filter is added only when it is non-null and has at least one id, so ids
            // ["3","7"] give filter[postCategories]=3,7 and an empty id list adds nothing.
            filter?.let {
                if(it.ids.isNotEmpty()) {
                    // Only PostCategories writes a key in this when; any other filter type passes
                    // through without adding a parameter.
                    when(it) {
                        is PostFilter.PostCategories -> params.put("filter[postCategories]", it.ids.joinToString(","))
                    }
                }
            }
            return params
        }
    }
}
