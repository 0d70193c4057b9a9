package app.paging

/** Paging by cursor: from the first page on, each next page after the last one's cursor. */
typealias CursorPaging = app.pagination.Pagination.Append
