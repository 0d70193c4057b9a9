package app.theme.view

import android.view.View
import com.evtevan.v2.core.ui.views.SegmentedControlView

/**
 * The segmented control's default answers to its listeners' events, for listeners that hand an
 * event back to them: the control itself keeps the selection, so nothing more is done.
 */
object SegmentedControlViewHelper {

    @Suppress("UNUSED_PARAMETER")
    fun onItemSelected(listener: SegmentedControlView.SegmentedControlListener, item: View) {}
}
