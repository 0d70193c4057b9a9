/*
 * Defines a paged request whose Params hold a fallback flag, the pagination and a
 * NotificationFlagsProvider query. copyWith changes only the first two and keeps the query.
 */
package app.tracking

import app.network.error.PagedRequest
import app.notification2.NotificationFlagsProvider
import app.pagination.Pagination

interface PageQuery : PagedRequest {
  data class Params(
    override val fallback: Boolean? = null,
    override val paginationParameter: Pagination,
    val query: NotificationFlagsProvider
  ) : PagedRequest.PagedParams {
    override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): Params =
      copy(fallback = fallback, paginationParameter = paginationParameter)
  }
}
