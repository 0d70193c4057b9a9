package shortcuts

import app.shortcuts.ShortcutMode
import app.shortcuts.ViewAllShortcutsData
import app.ui.list.CardLayout.CardPosition
import app.ui2.TextHolder

/** The "show all" card of a shortcut list, under the name and labels the feed gives it. */
fun ShortcutEntry(position: CardPosition, label: TextHolder, mode: ShortcutMode) =
    ViewAllShortcutsData(position, label, mode)
