package feedactions

import app.media.Shareable

/** What the user does on a feed beyond a single post's buttons. */
interface FeedActions {
    fun onCreatePostClicked()

    fun onPostClicked(pageId: String, postId: String)

    fun onPageClicked(pageId: String)

    fun onFollowToggled(entityId: String, state: Boolean)

    fun onShareToPage(shareable: Shareable, pageId: String)

    fun onShare(shareable: Shareable)

    fun onRetryClicked()
}
