/*
 * Gathers a direction, a cursor and a limit (default 20) and turns them into a Prepend or an
 * Append.
 */
package app.pagination

import timber.log.Timber

class PaginationBuilder {
    lateinit var type: String
    private var limit: Int = 20
    lateinit var cursor: Pagination.Cursor

    fun setLimit(limit: Int) {
        this.limit = limit
    }

    /**
     * type must be set first or reading it throws; cursor is read only in the matching branch, and
     * any other type logs a warning and yields null.
     */
    fun build(): Pagination? {
        return when (type) {
            "before" -> Pagination.Prepend(cursor, limit)
            "after" -> Pagination.Append(cursor, limit)
            else -> {
                Timber.w("IllegalState: Was neither after nor before")
                null
            }
        }
    }
}
