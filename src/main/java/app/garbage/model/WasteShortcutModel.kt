package app.garbage.model

import app.area.WasteManagementShortcut
import app.ui.list.CardLayout

/** A shortcut of the city's waste system as its card shows it: its text, and the link or file it opens. */
data class WasteShortcutModel(
    val position: CardLayout.CardPosition,
    val target: WasteManagementShortcut,
) {
    val card: CardLayout
        get() = CardLayout.styleFor(position)

    val title: String
        get() = target.text

    val subtitle: String
        get() = when (val shortcut = target.shortcut) {
            is WasteManagementShortcut.ShortcutTarget.ExternalTarget -> shortcut.url
            is WasteManagementShortcut.ShortcutTarget.FileTarget -> shortcut.url
        }
}
