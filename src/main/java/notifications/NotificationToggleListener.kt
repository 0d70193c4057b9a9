package notifications

/** The user turned the notifications of a page or city on or off. */
interface NotificationToggleListener {
    fun onNotificationsToggled(entityId: String, notificationsOnOff: Boolean)
}
