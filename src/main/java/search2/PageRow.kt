package search2

import app.feed3.SearchResult

/** A page suggestion: image, name, and the page's categories. */
data class PageRow(val page: SearchResult.Page) {
    val pageKey = page.image
    val title = page.name
    val subtitle = page.joinCategoryNames()
}
