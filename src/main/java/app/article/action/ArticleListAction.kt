package app.article.action

import article.Article

/**
 * What happened to the article list: loading started, the first page replaced the list, or a
 * further page was appended to it.
 */
sealed interface ArticleListAction {
    data object Loading : ArticleListAction
    data class Replaced(val items: List<Article>) : ArticleListAction
    data class Appended(val items: List<Article>) : ArticleListAction

    /** The screen's request for the next page (the view model's FetchIfNeeded). */
    data object LoadNextPage
}
