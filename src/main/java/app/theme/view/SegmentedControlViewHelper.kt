package app.theme.view

import android.view.View
import com.evtevan.v2.core.ui.views.SegmentedControlView

// Default listener callbacks do nothing.
fun SegmentedControlView.SegmentedControlListener.onItemSelected(item: View) {

}

/**
 * Extensions resolve statically, so a listener member with this signature is always called
 * instead.
 */
fun SegmentedControlView.SegmentedControlListener.onItemDeselected(item: View) {

}
