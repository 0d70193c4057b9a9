package app.ui.list3

import adapters.ItemAdapter
import app.imaging.InterestEvent
import app.loyalty.Coupon
import coupon.item.CouponItem
import usecase.GetInterestedEventsUseCase

class ItemList(
        list: MutableList<*>,
        listeners: Any? = null,
        hasStableIds: Boolean = false
) : ItemAdapter(list, listeners, hasStableIds) {
    var style: GetInterestedEventsUseCase? = null
    var callback: InterestEvent.InterestApplied? = null

    override fun getItemText(position: Int): String? {
        return null
    }

    fun appendItems(items: List<Coupon>) {
        // New coupons are inserted at index getMainItemCount(), directly after the existing main
        // items.
        val position = getMainItemCount()
        addItems(position, items.map { CouponItem(it) })
    }

    fun setItems(items: List<Coupon>, loading: Boolean) {
        // An empty list shows a single InterestEvent row carrying the loading flag instead of no
        // rows.
        if (items.isEmpty()) {
            updateDataSet(listOf(InterestEvent(loading)))
            return
        }
        val list: MutableList<Any> = ArrayList()
        for (item in items) {
            list.add( CouponItem(item))
        }
        updateDataSet(list)
    }


}
