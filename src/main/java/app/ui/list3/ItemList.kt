/*
 * Coupon list adapter that keeps only list-row items from whatever it is given. It shows either
 * coupon rows or, when there are none, a single InterestEvent row built from the loading flag.
 */
package app.ui.list3

import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.adapter.items.InterestEvent
import app.loyalty.Coupon
import coupon.item.CouponItem


class ItemList<T>(
        list: MutableList<*>,
        listeners: Any? = null,
        hasStableIds: Boolean = false
) : ItemAdapter(list.filterIsInstance<IFlexible<*>>(), listeners, hasStableIds) {
    var style: T? = null
    var callback: InterestEvent.InterestApplied? = null

    override fun onCreateBubbleText(position: Int): String? {
        return null
    }

    /** Replaces the rows with the given ones; anything that is not a list row is left out. */
    fun setNewList(items: List<*>) = updateDataSet(items.filterIsInstance<IFlexible<*>>())

    fun appendItems(items: List<Coupon>) {
        // Coupons are added after the current main items, leaving the existing rows in place.
        val position = getMainItemCount()
        addItems(position, items.map { CouponItem(it) })
    }

    fun setItems(items: List<Coupon>, loading: Boolean) {
        if (items.isEmpty()) {
            updateDataSet(listOf(InterestEvent(loading)))
            return
        }
        val list: MutableList<IFlexible<*>> = ArrayList()
        for (item in items) {
            list.add( CouponItem(item))
        }
        updateDataSet(list)
    }


}
