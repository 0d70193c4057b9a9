package app.messages

/** Which notifications the notification center lists: all of them or only the unread ones. */
enum class NotificationSelection {
    ALL,
    UNREAD
}
