package shortcutscope

/** Whose shortcuts a shortcut list shows: the shortcut tree's target, a city or a page. */
typealias ShortcutScope = app.shortcuts2.ShortcutTarget
