/*
 * The row callbacks are default methods that each pass their arguments unchanged to one of eleven
 * abstract sheet actions, so an implementer only has to supply those actions. Overriding a row
 * callback cuts it off from its action.
 */
package app.garbage.ui

import app.area.NotificationDateTime

/**
 * The configuration sheet as its rows see it. The sheet implements the actions under its own names;
 * the rows report clicks under theirs, which lead to those actions.
 */
interface AdvancedItemListener {
    fun onEditModeChanged(editMode: Boolean)
    fun onGarbageTypeChecked(type: String, garbageTypeChecked: Boolean)
    fun onGarbageTypeRemoved(garbageType: String)
    fun openDetails()
    fun openSettings()
    fun openCalendarScreen()
    fun onDateRemoved(dateTime: NotificationDateTime)
    fun onGarbageTypeSelected(garbageType: String)
    fun onGarbageTypeToggled(garbageType: String, checked: Boolean)
    fun onGarbageDateSelected(garbageType: String, dateTime: NotificationDateTime)
    fun showNotificationDialog()

    fun onNotificationTimeClicked(garbageType: String, dateTime: NotificationDateTime) =
        onGarbageDateSelected(garbageType, dateTime)
    fun onValueClicked(garbageType: String) = onGarbageTypeSelected(garbageType)
    /**
     * The use-global-time flag reaches onGarbageTypeToggled as its checked value, without being
     * inverted.
     */
    fun onUseGlobalTimeChanged(garbageType: String, useGlobalTime: Boolean) =
        onGarbageTypeToggled(garbageType, useGlobalTime)
    /**
     * A content click on a garbage type row is handled as removing that type.
     */
    fun onContentClicked(garbageType: String) = onGarbageTypeRemoved(garbageType)
    fun onTypeCheckedChanged(garbageType: String, checked: Boolean) = onGarbageTypeChecked(garbageType, checked)
    /**
     * Clicking a date removes that date rather than opening it.
     */
    fun onDateClick(dateTime: NotificationDateTime) = onDateRemoved(dateTime)
    /**
     * The enable click and the settings click both lead to openSettings.
     */
    fun onEnable() = openSettings()
    fun onSettings() = openSettings()
    fun onSwitchChanged(checked: Boolean) = onEditModeChanged(checked)
    fun onToggleClicked() = openDetails()
    /**
     * Unsubscribing only opens the notification dialog.
     */
    fun onUnsubscribe() = showNotificationDialog()
}
