package app.garbage.ui

import app.area.NotificationDateTime

interface AdvancedItemListener {
    fun onNotificationTimeClicked(garbageType: String, dateTime: NotificationDateTime)
    fun onValueClicked(garbageType: String)
    fun onUseGlobalTimeChanged(garbageType: String, useGlobalTime: Boolean)
    fun onContentClicked(garbageType: String)
    fun onTypeCheckedChanged(garbageType: String, checked: Boolean)
    fun onDateClick(dateTime: NotificationDateTime)
    fun onEnable()
    fun onSettings()
    fun onSwitchChanged(checked: Boolean)
    fun onUnsubscribe()
    fun onToggleClicked()
}
