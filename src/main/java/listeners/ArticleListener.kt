package listeners

/** Told that an article row was tapped, with the row's article title. */
interface ArticleListener {

    fun onArticleClick(title: String) {}
}
