package pagelisteners

/** Told what the user does with a page in a list: open it, its menu, follow or unfollow it. */
interface PageActionListener {
    fun onPageClicked(pageId: String)

    fun onPageMoreClicked(pageId: String)

    fun onFollowPage(pageId: String)

    fun onUnfollowPage(pageId: String)
}
