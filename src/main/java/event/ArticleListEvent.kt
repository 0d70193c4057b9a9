package event

import article.Article

/**
 * What the article list shows: loading, the articles, or the articles kept after a failed load.
 */
sealed interface ArticleListEvent {
    data object Loading : ArticleListEvent
    data class Content(val items: List<Article>) : ArticleListEvent
    data class Error(val items: List<Article>) : ArticleListEvent
}
