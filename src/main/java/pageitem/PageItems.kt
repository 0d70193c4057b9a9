package pageitem

import app.category.PageV2
import app.category3.PageItemFactory
import app.category3.VhuPageItem

/** The list row of a page found by a search; search results never mark a page as the city's own. */
fun app.feed3.FeedItem.Page.toPageItem(isConnected: Boolean, isInCity: Boolean): VhuPageItem =
    PageItemFactory.fromContent(this, isConnected)

/** The list row of a page; a page of the city's own shows as its official page. */
fun PageV2.toPageItem(isConnected: Boolean, isInCity: Boolean): VhuPageItem =
    PageItemFactory.fromEntity(this, isConnected, officialPage = if (isInCity) true else null)
