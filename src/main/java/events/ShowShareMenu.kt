package events

import android.view.View
import app.media.Shareable

/** The share menu of the shared item, anchored to the tapped view. */
data class ShowShareMenu(val anchor: View, val shareable: Shareable) : CityFeedAction
