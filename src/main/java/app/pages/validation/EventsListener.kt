package app.pages.validation

/**
 * Told what the user does with a page row: open it, connect to it or disconnect from it. Screens
 * override the members they handle; a row's names for the same clicks lead to those members.
 */
interface EventsListener {

    fun onPageSelected(pageId: String) {}

    fun onPageClicked(pageId: String) {
        onPageSelected(pageId)
        openPageDetail(pageId)
    }

    fun openPageDetail(pageId: String) {}

    fun openPage(pageId: String) = openPageDetail(pageId)

    fun onPageOptions(pageId: String) {}

    fun onPageFavoriteToggled(pageId: String) {}

    fun onPageBookmarked(pageId: String) = onPageFavoriteToggled(pageId)

    fun onPageLinked(pageId: String) = onPageBookmarked(pageId)

    fun onLike(pageId: String) {}

    fun onUnfollow(pageId: String) = onPageFavoriteToggled(pageId)

    fun onUnfollowPage(id: String?) {
        if (id != null) onUnfollow(id)
    }

    // A page row's click names.
    fun onItemClick(pageId: String) = onPageClicked(pageId)

    fun onConnectClicked(pageId: String) = onPageLinked(pageId)

    fun onConnect(pageId: String) = onConnectClicked(pageId)

    fun onDisconnectClicked(pageId: String) = onUnfollowPage(pageId)

    fun onDisconnect(pageId: String) = onDisconnectClicked(pageId)

    fun onConnectClick(pageId: String) = onConnect(pageId)

    fun onConnectBlocked(pageId: String) = onDisconnect(pageId)

    /** A tap on a place card opens the page, as a row click does. */
    fun onPrimaryClick(pageId: String) = onItemClick(pageId)

    /** A tap on a place card's opening hours opens the page, where the hours stand in full. */
    fun onActionClick(pageId: String) = openPage(pageId)
}
