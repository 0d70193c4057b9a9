/*
 * UI state for an article list, which starts with no articles and loading set to false.
 */
package app.article.state

import app.jobs.UiState
import article.Article

data class ArticleListUiState(

    val articles: List<Article> = emptyList(),
    val loading: Boolean = false,

) : UiState
