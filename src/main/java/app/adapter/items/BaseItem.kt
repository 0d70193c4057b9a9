/*
 * Bases equality and hash on the wrapped BonusCardItem alone, so any two BaseItem subclasses that
 * wrap equal cards compare equal.
 */
package app.adapter.items

import androidx.recyclerview.widget.RecyclerView
import items.AbstractItem
import app.bonus.BonusCardItem

abstract class BaseItem(val item: BonusCardItem) : AbstractItem<RecyclerView.ViewHolder>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }
}
