package listeners

import app.feed3.FeedItem

/** Told when the pages row of the search results is tapped: one of its pages, or "show all". */
interface SearchResultListener {

    fun onShowAllPagesClicked()

    fun onMoreClick() = onShowAllPagesClicked()

    fun onItemClick(result: FeedItem) {}
}
