package app.shortcuts

import app.ui.list.CardLayout.CardPosition
import app.ui2.TextHolder

/** The card that opens all of a list's shortcuts: its place among the cards, its title, the mode it switches to. */
data class ViewAllShortcutsData(
    val position: CardPosition,
    val title: TextHolder,
    val mode: ShortcutMode,
)
