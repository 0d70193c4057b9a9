package listeners

/**
 * An adapter that hands its suggestion rows the listener of their clicks.
 */
interface ArticleListenerProvider {

    var pageListener: ArticleClickListener?
}

fun ArticleListenerProvider.setArticleClickListener(listener: ArticleClickListener?) {
    pageListener = listener
}

fun ArticleListenerProvider.setAutoCompleteClickListener(listener: ArticleClickListener?) = setArticleClickListener(listener)
