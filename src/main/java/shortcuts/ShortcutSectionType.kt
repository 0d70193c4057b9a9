package shortcuts

/** The action of a shortcut section's header, as the "view all" card hands it on: open the full list, or none. */
typealias ShortcutSectionType = app.shortcuts.ShortcutMode
