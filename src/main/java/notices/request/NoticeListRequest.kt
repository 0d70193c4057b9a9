/*
 * Builds the query parameters for a city's list of official notices. It starts from the pagination
 * parameters and adds the period. The category filter, sort and search text are added only when
 * they are not null. Category names, sort and query text are URL-encoded with UTF-8, while the
 * period string is put in as is.
 */
package notices.request

import app.media.PlaylistSection
import app.notice2.CategoryFilter
import app.notice2.SortOrder
import app.pagination.EventsQuery
import app.pagination.Pagination
import app.pagination.QueryParameterMap
import java.net.URLEncoder

class NoticeListRequest(
    val cityId: String,
    private val categories: CategoryFilter?,
    private val paginationParameter: Pagination,
    private val period: PlaylistSection,
    private val sortBy: SortOrder?,
    private val query: String? = null,
) : EventsQuery {

    override fun toQueryParams(): QueryParameterMap {
        // The pagination map is the base, and the entries below are added to it.
        val parameterMap = paginationParameter.toQueryParams()
            .apply {
                put("official-notice-period", period.string)
            }

        // Category entries are joined with commas, so ["a b", "c"] gives "a+b,c". An empty list
        // still sets the key, with an empty value.
        categories?.also { categories ->
            parameterMap["filter[officialNoticeCategories]"] =
                categories.categoryNamesOrIds.joinToString(",") { encodeCategory(it) }
        }

        sortBy?.also { sort ->
            parameterMap["sort"] = URLEncoder.encode(sort.string, Charsets.UTF_8.name())
        }

        // The notices whose title or text hold the query.
        query?.also { parameterMap["query"] = URLEncoder.encode(it, Charsets.UTF_8.name()) }

        return parameterMap
    }

    /**
     * Each name is encoded on its own, so a comma inside a name becomes %2C and can't be mistaken
     * for a separator.
     */
    private fun encodeCategory(category: String) =
        URLEncoder.encode(category, Charsets.UTF_8.name())
}
