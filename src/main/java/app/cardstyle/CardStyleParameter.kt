/*
 * Card style value for a list row: it serves CardLayout's position, paddings, elevation and corner
 * radius straight from its constructor values, and create builds the default style for a position.
 */
package app.cardstyle

import app.ui.list.CardLayout
import app.ui.list.CardLayout.AbsolutePaddings
import app.ui.list.CardLayout.CardPosition

data class CardStyleParameter(
    override val position: CardPosition,
    val elevationDp: Int,
    val cornerRadiusDp: Int,
    val absolutePaddings: AbsolutePaddings?
) : CardLayout {

    override val paddings: AbsolutePaddings? get() = absolutePaddings

    /**
     * The values stay in dp here; nothing converts them to pixels.
     */
    override val elevation: Int get() = elevationDp

    override val cornerRadius: Int get() = cornerRadiusDp

    companion object {
        /**
         * Default card style: 2 dp elevation, 16 dp corner radius, and null paddings, so
         * paddings is null.
         */
        fun create(position: CardPosition): CardStyleParameter =
            CardStyleParameter(
                position = position,
                elevationDp = 2,
                cornerRadiusDp = 16,
                absolutePaddings = null
            )
    }
}
