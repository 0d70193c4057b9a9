/*
 * Classifies a card by its index among its siblings into one of four CardPosition values, then
 * turns that into a CardLayout whose elevation, corner radius and optional paddings CardStyler
 * later draws. Indices flow through resolvePosition, and styleFor hands the result to
 * app.cardstyle.CardStyleParameter.create.
 */
package app.ui.list

interface CardLayout {

    companion object {
        /** The default card style for a card at the given position in its list. */
        fun styleFor(position: CardPosition): CardLayout = app.cardstyle.CardStyleParameter.create(position)
    }

    /** Card styles by a card's place among a group's cards. */
    object Position {
        fun create(size: Int, position: Int): CardLayout = styleFor(CardPosition.resolvePosition(size, position))
    }

    val position: CardPosition
    val elevation: Int
    val cornerRadius: Int
    /**
     * Null makes CardStyler.applyPadding return early, so the view keeps whatever padding it
     * already had.
     */
    val paddings: AbsolutePaddings?

    data class AbsolutePaddings(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )

    /**
     * Sealed, so the when expression in CardStyler.applyCardBackground must name every subtype,
     * and adding a position will not compile until it gets a drawable there.
     */
    sealed interface CardPosition {
        object OnlyPosition : CardPosition
        object FirstPosition : CardPosition
        object MiddlePosition : CardPosition
        object LastPosition : CardPosition

        companion object STYLER {

            /** [resolvePosition] under the names the list adapters call it by. */
            fun create(size: Int, position: Int): CardPosition = resolvePosition(size, position)

            fun forIndex(size: Int, position: Int): CardPosition = resolvePosition(size, position)

            fun indentLevel(size: Int, position: Int): CardPosition = resolvePosition(size, position)

            /**
             * With size 3, index 0 gives FirstPosition, 1 gives MiddlePosition and 2 gives
             * LastPosition. Size 1 with index 0 gives OnlyPosition. Indices are not range-checked,
             * so size 3 with index 5 falls through to MiddlePosition.
             */
            fun resolvePosition(size: Int, position: Int): CardPosition {
                return when {
                    position == 0 && size == 1 -> OnlyPosition
                    position == 0 -> FirstPosition
                    position == size - 1 -> LastPosition
                    else -> MiddlePosition
                }
            }

            /**
             * Under FirstPosition only child 0 stays FirstPosition, under LastPosition only the
             * final child stays LastPosition, and every child of a MiddlePosition parent is
             * MiddlePosition. For example, a LastPosition parent with 3 children gives Middle,
             * Middle, Last.
             */
            fun resolveChildPosition(
                parentPosition: CardPosition,
                childCount: Int,
                childIndex: Int
            ): CardPosition =
                when (parentPosition) {

                    // A lone parent lets its children form a full group of their own: with 2
                    // children, index 0 is FirstPosition and index 1 is LastPosition.
                    OnlyPosition -> {
                        CardPosition.resolvePosition(childCount, childIndex)
                    }

                    LastPosition ->
                        if (childIndex == childCount - 1) LastPosition
                        else MiddlePosition

                    MiddlePosition -> MiddlePosition

                    FirstPosition ->
                        if (childIndex == 0) FirstPosition
                        else MiddlePosition
                }
        }
    }
}
