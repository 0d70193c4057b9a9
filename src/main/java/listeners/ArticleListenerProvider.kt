package listeners

/**
 * An adapter that hands its suggestion rows the listener of their clicks.
 */
interface ArticleListenerProvider {

    var pageListener: ArticleClickListener?
}
