package notifications

import app.ui.list.CardLayout

/** An item as a list shows it: the wrapped T and the card placement it is drawn with. */
interface VHUApp<T> {
    val placement: CardLayout
}
