package app.article.useraction

/**
 * What the user asks of the article list: the next page, when there is one.
 */
sealed interface ArticleListUserAction {
    data object FetchIfNeeded : ArticleListUserAction
}
