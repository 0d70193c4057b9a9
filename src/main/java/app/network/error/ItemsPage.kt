/*
 * Pairs one page of possibly-null items with its pagination info.
 */
package app.network.error

data class ItemsPage(
    val items: List<ApiItem?>,
    val paginationInfo: PaginationInfo
)
