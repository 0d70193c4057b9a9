package app.adapter.base

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * A list item that wraps one model object; two items of the same class wrapping equal objects
 * count as equal.
 */
abstract class BaseItem<VH : RecyclerView.ViewHolder, T>(val item: T) : AbstractFlexibleItem<VH>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        return item == (other as BaseItem<*, *>).item
    }

    override fun hashCode(): Int = item?.hashCode() ?: 0
}
