/*
 * Defines the paging parameters for lists filtered by category, as a sealed pair: Own for the
 * current user and User for a given userId. Each copyWith swaps only fallback and pagination, so
 * categories and userId stay the same from page to page.
 */
package app.model.ownership

import app.network.error.PagedRequest
import app.network.error.PagedRequest.PagedParams
import app.pagination.Pagination

interface CategoryListRequests : PagedRequest {
    /**
     * Being sealed, a when over CategoryListParams can cover Own and User fully without an else
     * branch.
     */
    sealed interface CategoryListParams : PagedParams {
        data class Own(
            override val categories: List<String>? = null,
            override val fallback: Boolean? = null,
            override val paginationParameter: Pagination
        ) : CategoryListParams {
            /** The first page of the user's own feed in these categories. */
            constructor(categories: List<String>?, paging: Pagination) : this(categories, null, paging)

            override fun copyWith(
                fallback: Boolean?,
                paginationParameter: Pagination
            ): Own {
                // The named copy keeps categories, so copyWith(true, q) on Own(["a"], null, p)
                // yields Own(["a"], true, q).
                return copy(fallback = fallback, paginationParameter = paginationParameter)
            }
        }

        data class User(
            override val categories: List<String>? = null,
            override val paginationParameter: Pagination,
            override val fallback: Boolean? = null,
            val userId: String
        ) : CategoryListParams {
            override fun copyWith(
                fallback: Boolean?,
                paginationParameter: Pagination
            ): User {
                // Named arguments make the field order irrelevant here; userId and categories
                // carry over unchanged.
                return copy(paginationParameter = paginationParameter, fallback = fallback)
            }
        }

        val categories: List<String>?
    }
}
