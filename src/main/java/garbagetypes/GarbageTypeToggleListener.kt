package garbagetypes

import app.area.NotificationDateTime
import app.garbage.ui.AdvancedItemListener

/**
 * Told when a garbage type is switched on or off in the selection list. The list's rows report
 * through AdvancedItemListener: a row's check change reaches onGarbageTypeToggled; the other row
 * actions have no use in a selection list.
 */
interface GarbageTypeToggleListener : AdvancedItemListener {
    fun onGarbageTypeToggled(checked: Boolean, garbageType: String)

    override fun onGarbageTypeChecked(type: String, garbageTypeChecked: Boolean) =
        onGarbageTypeToggled(garbageTypeChecked, type)

    override fun onEditModeChanged(editMode: Boolean) {}
    override fun onGarbageTypeRemoved(garbageType: String) {}
    override fun openDetails() {}
    override fun openSettings() {}
    override fun openCalendarScreen() {}
    override fun onDateRemoved(dateTime: NotificationDateTime) {}
    override fun onGarbageTypeSelected(garbageType: String) {}
    override fun onGarbageTypeToggled(garbageType: String, checked: Boolean) {}
    override fun onGarbageDateSelected(garbageType: String, dateTime: NotificationDateTime) {}
    override fun showNotificationDialog() {}
}
