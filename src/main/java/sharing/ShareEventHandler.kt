package sharing

import app.media.Shareable

/** The share choices of a share menu: as the user, or in the name of one of their pages. */
interface ShareEventHandler {

    fun onShare(shareable: Shareable)

    fun onShareAsPage(shareable: Shareable, pageId: String)
}
