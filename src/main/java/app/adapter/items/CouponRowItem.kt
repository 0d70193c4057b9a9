package app.adapter.items

import android.view.View
import adapters.FlexibleItemAdapter as ItemAdapter
import app.loyalty.Coupon
import com.evtevan.cities.R
import coupon.item.CouponItem
import items.AbstractItem

/** One coupon as a row of a list of coupons, shown as the coupon cards show it. */
class CouponRowItem(val coupon: Coupon) : AbstractItem<CouponItem.CouponViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.overlay_item

    /** A tap on the row goes to the adapter's item click listener, which opens the coupon. */
    override fun createViewHolder(view: View, adapter: ItemAdapter): CouponItem.CouponViewHolder =
        CouponItem.CouponViewHolder(view, adapter).also { it.itemView.setOnClickListener(it) }

    override fun bindViewHolder(adapter: ItemAdapter, holder: CouponItem.CouponViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindCoupon(coupon, payloads)
    }

    override fun equals(other: Any?): Boolean = other is CouponRowItem && coupon == other.coupon

    override fun hashCode(): Int = coupon.hashCode()
}
