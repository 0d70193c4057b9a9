package app.folders

import app.cardstyle.CardStyleParameter
import app.ui.list.CardLayout.CardPosition

/**
 * The header card that an empty folder shows in place of its files, styled for its position in
 * the list.
 */
data class FolderHeaderModel(val position: CardPosition) {

    /** The card layout the header is styled with. */
    val id: CardStyleParameter = CardStyleParameter.create(position)

    /** The header has no title of its own; it shows the layout's fixed text. */
    val title: String? = null
}
