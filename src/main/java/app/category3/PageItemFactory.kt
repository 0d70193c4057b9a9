package app.category3

import app.category.PageV2
import app.feed3.FeedItem
import app.model.permission.Community

/** Builds the list item of a page from its several sources. */
object PageItemFactory {

    /** A page of the user's connections; isMyList marks it connected. */
    fun fromPageDetails(page: Community.Page, isMyList: Boolean): VhuPageItem =
        VhuPageItem(page.id, isMyList, false, page)

    fun fromContent(content: FeedItem.Page, isConnected: Boolean): VhuPageItem =
        VhuPageItem(content.id, isConnected, false, content)

    /**
     * A null officialPage keeps the page unchanged; otherwise a copy with that flag overridden is
     * wrapped.
     */
    fun fromEntity(page: PageV2, isConnected: Boolean, officialPage: Boolean? = null): VhuPageItem =
        VhuPageItem(page.id, isConnected, false, if (officialPage != null) page.copy(
            isOfficialPage = officialPage
        ) else page)
}
