package events

import app.media.Shareable

/** The user shares the item as a post of the page pageId. */
data class ShareAsPage(val pageId: String, val shareable: Shareable) : CityFeedAction
