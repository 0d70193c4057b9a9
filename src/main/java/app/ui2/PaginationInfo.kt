package app.ui2

/** The links of a paged response of the older API (any may be null) and the total item count. */
data class PaginationInfo(
    val previous: String?,
    val next: String?,
    val first: String?,
    val last: String?,
    val total: Int
)
