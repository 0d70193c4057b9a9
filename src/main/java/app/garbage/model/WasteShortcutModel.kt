package app.garbage.model

import app.area.DorvaRaShortcut
import app.ui.list.CardLayout

/** A shortcut of the city's waste system as its card shows it: its text, and the link or file it opens. */
data class WasteShortcutModel(
    val position: CardLayout.CardPosition,
    val target: DorvaRaShortcut,
) {
    val card: CardLayout
        get() = CardLayout.styleFor(position)

    val title: String
        get() = target.text

    val subtitle: String
        get() = when (val shortcut = target.shortcut) {
            is DorvaRaShortcut.ShortcutTarget.ExternalTarget -> shortcut.url
            is DorvaRaShortcut.ShortcutTarget.FileTarget -> shortcut.url
        }
}
