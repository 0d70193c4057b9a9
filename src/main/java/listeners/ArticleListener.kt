package listeners

/** Told that an article row was tapped, with the row's article id. */
interface ArticleListener {

    fun onArticleClick(id: String) {}
}
