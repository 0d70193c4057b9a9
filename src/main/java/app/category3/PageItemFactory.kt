package app.category3

import app.category.PageV2
import app.feed3.FeedItem
import app.model.permission.Community

fun Community.Page.fromPageDetails(connected: Boolean): VhuPageItem = VhuPageItem(id, connected, false, this)

fun FeedItem.Page.fromContent(connected: Boolean): VhuPageItem = VhuPageItem(id, connected, false, this)

/**
 * A null officialPage keeps the page unchanged; otherwise a copy with that flag overridden is
 * wrapped.
 */
fun PageV2.fromEntity(connected: Boolean, officialPage: Boolean? = null): VhuPageItem =
    VhuPageItem(id, connected, false, if (officialPage != null) copy(
        isOfficialPage = officialPage
    ) else this)
