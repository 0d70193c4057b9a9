package app.messages

/**
 * Which notifications the notification center lists: all of them or only the unread ones. value is
 * the status the server is asked for.
 */
enum class NotificationSelection(val value: String) {
    ALL("all"),
    UNREAD("unread")
}
