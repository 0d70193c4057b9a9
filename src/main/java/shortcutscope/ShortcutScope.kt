package shortcutscope

/** Whose shortcuts a shortcut list shows. */
enum class ShortcutScope {
    CITY,
}
