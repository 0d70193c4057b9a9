/*
 * Routes the toolbar's navigation click to the activity's back dispatcher, and ignores additional
 * icon clicks.
 */
package app.backpress

import androidx.appcompat.app.AppCompatActivity
import listeners.ToolbarListener

class ActivityBackHandler(private val activity: AppCompatActivity) : ToolbarListener {
    override fun onAdditionalIconClick(id: Int) {}

    override fun onNavigationClick() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
