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

    override fun getPaddings(): AbsolutePaddings? = absolutePaddings

    override fun getElevation(): Int = elevationDp

    override fun getCornerRadius(): Int = cornerRadiusDp

    companion object {
        /**
         * Default card style: 2 dp elevation, 16 dp corner radius, and null paddings, so
         * getPaddings returns null.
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
