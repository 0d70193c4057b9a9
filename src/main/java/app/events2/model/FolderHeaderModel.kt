package app.events2.model

import app.cardstyle.CardStyleParameter
import app.ui.list.CardLayout

/** The card that stands for an empty folder. */
data class FolderHeaderModel(val position: CardLayout.CardPosition) {

    fun id(): CardLayout.CardPosition = position

    fun layout(): CardLayout = CardStyleParameter.create(position)
}
