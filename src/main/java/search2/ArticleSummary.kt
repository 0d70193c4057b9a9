package search2

import android.content.Context
import app.feed3.ContentItem

/** A recently opened article as its row shows it: the title, and the page it is from. */
data class ArticleSummary(val article: ContentItem.Article) {
    val label = article.title

    fun describe(context: Context): String = article.page.name
}
