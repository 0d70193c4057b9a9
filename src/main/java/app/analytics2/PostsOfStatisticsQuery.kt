/*
 * Query for Navigator.loadPostsOfStatistics; Request, its only case, names the page.
 */
package app.analytics2

sealed interface PostsOfStatisticsQuery {
    data class Request(val pageId: String) : PostsOfStatisticsQuery
}
