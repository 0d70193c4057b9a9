package app.ui.list

import app.cardstyle.CardStyleParameter

/**
 * Shapes the card for its place in the list with the default card style.
 */
fun ThemedCardHolder.applyPosition(position: CardLayout.CardPosition) =
    bindCardLayout(CardStyleParameter.create(position))
