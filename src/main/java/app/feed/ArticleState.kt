/*
 * Closed set of article outcomes: a stateless error singleton, or a loaded article.
 */
package app.feed

import app.model.permission.CombinedUserPermissions
import article.Article

sealed interface ArticleState {
    data object Error : ArticleState {
        override fun toString(): String = "Error"
    }

    data class ArticleLoaded(
        val article: Article,
        val userPermissions: CombinedUserPermissions?
    ) : ArticleState
}
