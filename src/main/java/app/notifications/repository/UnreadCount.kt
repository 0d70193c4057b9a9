package app.notifications.repository

import app.network.error.ItemsPage

/** How many of the user's notifications are unread. */
data class UnreadCount(val count: Long)

/** The notifications of the first page, with the page's pagination info. */
typealias NotificationContainer = ItemsPage
