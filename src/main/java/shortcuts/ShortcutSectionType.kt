package shortcuts

/** The action of a shortcut section's header: open the full list, or none. */
enum class ShortcutSectionType {
    VIEW_ALL_SHORTCUTS,
    DEFAULT,
}
