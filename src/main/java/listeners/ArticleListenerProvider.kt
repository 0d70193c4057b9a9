package listeners

/**
 * An adapter that hands its suggestion rows the listener of their clicks.
 */
interface ArticleListenerProvider {

    var pageListener: ArticleClickListener?

    /** The listener that suggestion rows report their clicks to. */
    fun provideClickListener(): ArticleClickListener? = pageListener
}

fun ArticleListenerProvider.setArticleClickListener(listener: ArticleClickListener?) {
    pageListener = listener
}

fun ArticleListenerProvider.setAutoCompleteClickListener(listener: ArticleClickListener?) = setArticleClickListener(listener)
