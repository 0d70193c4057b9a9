/*
 * Bundles an optional icon, title and card style for an empty state, each defaulting to null.
 */
package app.ui.vhu

import app.cardstyle.CardStyleParameter
import app.config.ImageSource2
import app.ui2.TextHolder

data class VHUEmpty (
        val icon: ImageSource2? = null,
        val title: TextHolder? = null,
        val cardStyleParameter: CardStyleParameter? = null
)
