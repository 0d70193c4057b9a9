/*
 * Builds PostsParams for page 1 of 50 current posts in city c1 and compares the query map that
 * toQueryParams writes, with and without a category filter.
 */
package app.repository2

import app.config.InsightScope
import app.media.PlaylistSection
import app.pagination.Pagination
import app.posts.query.CategoryId
import app.posts.query.GetPostsQuery.PostFilter
import org.junit.Assert.assertEquals
import org.junit.Test

/** The posts request of a feed: period, scope, page and the post categories it is narrowed to. */
class FeedRepositoryTest {
    private fun query(filter: PostFilter?) =
        FeedRepository.PostsParams(Pagination.Page(1, 50), PlaylistSection.CURRENT, InsightScope.CityScope("c1"), filter).toQueryParams()

    @Test
    fun aCategoryFilterNarrowsThePostsToItsCategories() {
        val query = query(PostFilter.PostCategories(listOf(CategoryId("g1"), CategoryId("g2"))))
        // Categories are joined by commas under filter[postCategories], and the page is written as
        // limit first, then page.
        assertEquals(mapOf("post-period" to "current", "pagination" to "limit:50,page:1", "scope" to "city:c1",
            "filter[postCategories]" to "g1,g2"), query.toMap())
    }

    @Test
    fun aFilterWithoutCategoriesSendsNone() {
        // An empty category list gives the same query as no filter, so no empty filter key is
        // sent.
        assertEquals(query(null), query(PostFilter.PostCategories(emptyList())))
    }
}
