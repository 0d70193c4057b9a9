package com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup internal constructor(
    private val manager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val itemsInRow = 5

        // Exclusive end of this position's row of five, e.g. position 7 gives 10.
        val remainingItems = (position / itemsInRow + 1) * itemsInRow
        // Only a partial final row is narrower: if manager.itemCount is 8, positions 5 to 7 get 60 / 3 =
        // 20 spans.
        val remainingItemsInLastRow = if (remainingItems > manager.itemCount) {
            val itemCount = manager.itemCount
            itemCount % itemsInRow
        } else itemsInRow

        // Each row shares 60 spans among its items; a shorter last row gets wider items
        return 60 / remainingItemsInLastRow
    }

}
