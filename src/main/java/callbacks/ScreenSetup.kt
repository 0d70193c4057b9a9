package callbacks

import android.view.View

/** Told when a segment of a segmented control is selected, or selected again. */
interface ScreenSetup {

    fun onItemSelected(item: View)

    fun onItemReselected(item: View)
}
