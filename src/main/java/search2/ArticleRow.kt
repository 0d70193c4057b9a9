package search2

import android.content.Context
import app.feed3.SearchResult

/** An article suggestion: the title, and the page it is from. */
data class ArticleRow(val article: SearchResult.Article) {
    val label = article.title

    fun describe(context: Context): String = article.page.name
}
