package search.query

import app.entity.BaseQueryParams
import kotlinx.parcelize.Parcelize

/**
 * One page of a list of the older API: [page] counts from 0 and holds [maxResults] documents. It is
 * written into a query as `page=<page + 1>&max_results=<maxResults>`.
 */
@Parcelize
data class Pagination(val page: Int, val maxResults: Int) : BaseQueryParams() {

    override fun getValue2(): String = "page=${page + 1}&max_results=$maxResults"

    companion object {
        private const val DEFAULT_SIZE = 10
        private const val ALL_SIZE = 500

        /** The first page at the usual size. */
        fun default() = Pagination(0, DEFAULT_SIZE)

        /** default() under the name the report and bonus-world screens use. */
        fun defaults() = default()

        /** default() under the name the bonus card detail screen uses. */
        fun first() = default()

        /** The first page, large enough to hold the whole list. */
        fun all() = Pagination(0, ALL_SIZE)

        /** default() under the names the Java view models call it by. */
        @JvmStatic
        fun defaultPagination() = default()

        @JvmStatic
        fun createDefault() = default()
    }
}
