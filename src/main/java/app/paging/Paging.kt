package app.paging

import app.pagination.Pagination

/** Paging by position: limit items from offset on. */
sealed interface Paging {

    fun toPagination(): Pagination

    data class Offset(val limit: Int, val offset: Int = 0) : Paging {
        override fun toPagination(): Pagination = Pagination.Page(page = offset / limit + 1, limit = limit)
    }
}
