package events

import app.media.Shareable

/** The user shares the item outside the app. */
data class SharePost(val shareable: Shareable) : CityFeedAction
