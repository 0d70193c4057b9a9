package search

import app.feed3.ContentItem
import app.feed3.FeedItem
import listeners.CategoryClickListener

/**
 * Told when a row of the search lists is tapped: a recent search or result, a found result, the
 * header of the cities row, or the recent searches' action button. A screen overrides the members
 * it handles; the rows' other names lead to those.
 */
interface SearchClickListener : CategoryClickListener {

    fun onRecentSearchClicked(recentSearch: ContentItem) = onContentItemClicked(recentSearch)

    fun onContentItemClicked(item: ContentItem) {}

    fun onRecentSearchClicked(query: String) = onRecentSearchClicked(ContentItem.Text(query))

    fun onRecentResultClick(item: ContentItem) = onRecentSearchClicked(item)

    fun onResultClicked(item: ContentItem) = onRecentSearchClicked(item)

    fun onActionButtonClick() = onClearRecentSearchesClicked()

    fun onClearRecentSearchesClicked() = onClearRecentSearches()

    fun onClearRecentSearches() {}

    fun onResultClick(result: FeedItem) = onSearchItemClicked(result)

    fun onSearchItemClicked(item: FeedItem) {}

    fun onHeaderClick() = onShowAllCitiesClicked()

    fun onShowAllCitiesClicked() = onCityFilterSelected()

    fun onCityFilterSelected() {}

    fun onShowAllPagesClicked() = onPageFilterSelected()

    fun onPageFilterSelected() {}
}
