package app.pageitem

import app.category.PageV2
import app.category3.PageItemFactory
import app.category3.VhuPageItem
import app.feed3.FeedItem

/** The list row of a loaded page, connected or not. */
fun PageV2.toPageItem(connected: Boolean): VhuPageItem = PageItemFactory.fromEntity(this, connected)

/** The list row of a page that a search found, connected or not. */
fun FeedItem.Page.toSearchPageItem(connected: Boolean): VhuPageItem = PageItemFactory.fromContent(this, connected)
