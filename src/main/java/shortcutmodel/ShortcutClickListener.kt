package shortcutmodel

/** A tap on a feed's shortcut or shortcut group. */
interface ShortcutClickListener {
    fun onShortcutClicked(shortcut: Shortcut.Item)

    fun onShortcutGroupClicked(shortcut: Shortcut.Group)
}
