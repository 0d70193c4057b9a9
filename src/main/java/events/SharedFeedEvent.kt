package events

import android.view.View
import app.media.Shareable

/** Sharing from a feed: the share menu, sharing outside the app or as a page. */
sealed interface SharedFeedEvent : CityFeedEvent {

    data class ShareMenu(val anchor: View, val shareable: Shareable) : SharedFeedEvent

    data class Share(val shareable: Shareable) : SharedFeedEvent

    data class ShareAsPage(val pageId: String, val shareable: Shareable) : SharedFeedEvent
}
