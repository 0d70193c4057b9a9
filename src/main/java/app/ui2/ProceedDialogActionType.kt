package app.ui2

/**
 * The dialogs that offer "don't show again"; each one's choice is kept as a preference flag under
 * preferenceKey (also read as value).
 */
enum class ProceedDialogActionType(val preferenceKey: String) {
    GOOGLE_PLAY_SERVICE_UNAVAILABLE("dialog_google_play_service_unavailable"),
    GOOGLE_PLAY_SERVICE_UNAVAILABLE_NOTIFICATIONS("dialog_google_play_service_unavailable_notifications"),
    GOOGLE_PLAY_SERVICE_UNAVAILABLE_SCAN("dialog_google_play_service_unavailable_scan");

    val value: String
        get() = preferenceKey
}
