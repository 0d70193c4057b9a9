/*
 * UI state for one article view; the article and the combined permissions both default to null.
 */
package app.article.state

import app.jobs.UiState
import app.model.permission.CombinedUserPermissions
import article.Article

data class ArticleDetailUiState(

    val article: Article? = null,
    val userPermissions: CombinedUserPermissions? = null,

) : UiState
