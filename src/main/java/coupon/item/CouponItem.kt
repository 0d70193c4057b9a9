/*
 * Renders one loyalty Coupon as a list row. CouponItem holds the coupon, creates a
 * CouponViewHolder and, on bind, passes the coupon and payloads on to it. The holder caches its
 * view binding and colors in bindViews and takes its click listener from the adapter in
 * setupListeners. bindCoupon fills the title, subtitle and image, then picks one helper to write
 * the shared tvInfo line and show or hide the coin icon. Items are equal when their coupons are
 * equal, so rows holding equal coupons compare as the same item.
 */
package coupon.item

import android.content.res.ColorStateList
import android.view.View
import adapters.FlexibleItemAdapter as ItemAdapter
import app.config.TimeZones
import app.extensions.isBetween
import app.extensions.isSameYear
import app.extensions.setVisibleIf
import app.image3.ImageLoader
import listeners.CouponListener
import app.loyalty.Coupon
import app.recycler.items.RecyclerItemBinder
import androidx.core.content.ContextCompat
import app.ui.binding.OverlayItemBinding
import app.ui.list3.ItemList
import recycling.Recyclable
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import java.text.NumberFormat
import java.time.ZonedDateTime
import java.util.Objects

/**
 * Compares by coupon alone, so rebuilding an item around an equal coupon yields an equal item.
 */
class CouponItem(private val coupon: Coupon) : RecyclerItemBinder<CouponItem.CouponViewHolder>() {
    override val layoutId = R.layout.overlay_item

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): CouponViewHolder = CouponViewHolder(view, adapter)

    override fun bind(
        adapter: ItemAdapter,
        holder: CouponViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // The base bind runs first, and only then does the holder get this item's coupon.
        super.bind(adapter, holder, position, payloads)
        holder.bindCoupon(coupon, payloads)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means an instance of any subclass is never equal to a CouponItem.
        if (other == null || CouponItem::class.java != other.javaClass) return false
        val item = other as CouponItem
        return coupon == item.coupon
    }

    /**
     * Hashes only the coupon, matching equals, so equal items share a hash.
     */
    override fun hashCode(): Int = Objects.hash(coupon)

    class CouponViewHolder(
        view: View,
        adapter: ItemAdapter,
        hasStaticIcon: Boolean = false
    ) : AbstractThemedImageLoaderViewHolder(view, adapter, hasStaticIcon), Recyclable {


        // Assigned in bindViews, and every bind helper reads it, so bindViews must run before
        // them. Reading it earlier throws UninitializedPropertyAccessException.
        private lateinit var binding: OverlayItemBinding

        // Set on every bindCoupon call, with or without payloads. A click that arrives before the
        // first bind would hit an uninitialized property.
        private lateinit var coupon: Coupon
        private var listener: CouponListener? = null
        private var titleColor = 0
        private var subtitleColor = 0
        private var activeColor = 0
        private var inactiveColor = 0

        // An available coupon hides the divider and uses activeColor and subtitleColor. An
        // unavailable one shows the divider and greys both texts with inactiveColor.
        private fun applyStatusColors(available: Boolean) {
            binding.divider.visibility = if (available) View.GONE else View.VISIBLE
            binding.subtitleText.setTextColor(if (available) activeColor else inactiveColor)
            binding.badgeText.setTextColor(if (available) subtitleColor else inactiveColor)
        }

        private fun onItemClick(holder: CouponViewHolder, view: View) {
            holder.listener?.onCouponClicked(holder.coupon)
        }

        private fun bindUsageInfo() {
            val amount = coupon.amountAvailable
            // An amountTotal of -1 marks unlimited stock. It is checked first, so amountAvailable
            // is ignored in that case.
            if (coupon.amountTotal == -1) {
                binding.tvInfo.text = binding.root.context.getString(R.string.loyalty_unlimited)
                binding.tvInfo.setTextColor(theme.primary())
            } else if (amount == 0) {
                binding.tvInfo.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.red
                    )
                )
                binding.tvInfo.setText(R.string.loyalty_sold_out)
            } else {
                binding.tvInfo.setTextColor(theme.primary())
                // Large stock is shown in buckets. For example, 73 left shows the "50" text, 12
                // shows "10", and 7 shows the exact count 7.
                if (amount >= 50) {
                    binding.tvInfo.text =
                        binding.root.context.getString(R.string.loyalty_more_left, "50")
                } else if (amount >= 10) {
                    binding.tvInfo.text =
                        binding.root.context.getString(R.string.loyalty_more_left, "10")
                } else {
                    binding.tvInfo.text =
                        binding.root.context.getString(R.string.loyalty_left, amount.toString())
                }
            }
            // The usage line never shows the coin icon.
            setVisibleIf(binding.ivCoin, visible = false)
            setVisibleIf(binding.tvInfo, visible = true)
        }

        private fun bindCoinInfo() {
            // Uses the default locale's number grouping, so costs of 1500 print as 1,500 in an
            // English locale.
            binding.tvInfo.text =
                NumberFormat.getNumberInstance().format(coupon.costs.toLong())
            imageLoader.loadResource(binding.ivCoin, R.drawable.coins)
            setVisibleIf(binding.ivCoin, visible = true)
            setVisibleIf(binding.tvInfo, visible = true)
        }

        private fun bindExpiryInfo() {
            val context = binding.root.context
            // A start date in the current year omits the year; any other year includes it.
            binding.tvInfo.text = if (coupon.validFrom.isSameYear(ZonedDateTime.now())) {
                context.getString(
                    R.string.loyalty_valid_from,
                    TimeZones.DateFormats.monthDay.format(coupon.validFrom)
                )
            } else {
                context.getString(
                    R.string.loyalty_valid_from,
                    TimeZones.DateFormats.monthDayYear.format(coupon.validFrom)
                )
            }
            setVisibleIf(binding.ivCoin, false)
            setVisibleIf(binding.tvInfo, true)
        }

        private fun bindTimeLeftInfo() {
            val context = binding.root.context
            val validTo = coupon.validTo
            if (validTo != null) {
                // An end time of 23:59 is shown as the date alone
                binding.tvInfo.text = if (validTo.isSameYear(ZonedDateTime.now())) {
                    // Both branches apply the same 23:59 rule. The year test picks whether the
                    // year is printed, and the time test picks whether the time is printed.
                    if (validTo.hour == 23 && validTo.minute == 59) {
                        context.getString(
                            R.string.loyalty_valid_to,
                            TimeZones.DateFormats.monthDay.format(validTo)
                        )
                    } else {
                        context.getString(
                            R.string.loyalty_valid_to,
                            TimeZones.DateFormats.monthDayTime.format(validTo)
                        )
                    }
                } else {
                    if (validTo.hour == 23 && validTo.minute == 59) {
                        context.getString(
                            R.string.loyalty_valid_to,
                            TimeZones.DateFormats.monthDayYear.format(validTo)
                        )
                    } else {
                        context.getString(
                            R.string.loyalty_valid_to,
                            TimeZones.DateFormats.monthDayYearTime.format(validTo)
                        )
                    }
                }
                setVisibleIf(binding.ivCoin, false)
                setVisibleIf(binding.tvInfo, true)
            } else {
                // Without an end date there is no time left to show, so the stock line is used
                // instead.
                bindUsageInfo()
            }
        }

        override fun updateIconTint() {
            // Tints the coin icon with the theme's primary color.
            binding.ivCoin.imageTintList = ColorStateList.valueOf(theme.primary())
        }

        override fun bindViews(view: View) {
            binding = OverlayItemBinding.bind(view)
            titleColor = ContextCompat.getColor(view.context, R.color.black)
            subtitleColor = ContextCompat.getColor(view.context, R.color.brand_dark_blue)
            activeColor = ContextCompat.getColor(view.context, R.color.blue_grey_800)
            inactiveColor = ContextCompat.getColor(view.context, R.color.blue_grey_300)
        }

        override fun setupListeners() {
            // Only an ItemList adapter supplies a listener, taken from its style. With any other
            // adapter the listener stays null and clicks do nothing.
            listener = if (adapter is ItemList<*>) {
                (adapter as ItemList<CouponListener>).style
            } else {
                null
            }
            itemView.setOnClickListener { view -> onItemClick(this, view) }
        }

        fun bindCoupon(coupon: Coupon, payloads: List<Any>) {
            this.coupon = coupon

            // The full rebind happens only when there are no payloads. With payloads, the views
            // keep their old content, although the coupon field above is already updated.
            if (payloads.isEmpty()) {
                binding.subtitleText.text = coupon.denormalizedProfile.name
                binding.badgeText.text = coupon.title
                imageLoader.load(
                    binding.ivImage, coupon, ImageLoader.ImageOptions().cornerRadius(16)
                )

                val now = ZonedDateTime.now()
                val validFrom = coupon.validFrom
                val validTo = coupon.validTo

                // The first matching case wins. A priced coupon always shows its coin cost, even
                // before it starts. After that come a start in the future, then a missing end
                // date. Then comes the last three days before the end: with validTo on the 10th at
                // 18:00 and now the 8th, the window opens on the 7th at 18:00, so time left is
                // shown. Past the end, the stock line is shown.
                when {
                    coupon.costs > 0 -> bindCoinInfo()
                    now.isBefore(validFrom) -> bindExpiryInfo()
                    validTo == null -> bindUsageInfo()
                    now.isBetween(validTo.minusDays(3), validTo) -> bindTimeLeftInfo()
                    else -> bindUsageInfo()
                }

                // Status colors are applied after the info line and do not depend on which info
                // case was chosen.
                applyStatusColors(coupon.isAvailable)
            } else {
                for (payload in payloads) {
                }
            }
        }
    }
}
