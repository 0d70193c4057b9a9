/*
 * Shows an EventDetailInfo as a styled card with price, address and source details in a flexible
 * item adapter list. Rows are identified by slug, and shouldNotifyChange asks the info's own
 * isEqualTo for another PlaceItem. bindViewHolder hands the info to the holder, which restyles the
 * card on every bind and fills its views only when there are no payloads. The holder takes its
 * presenter from a HasFilter adapter, and its three tap targets each pass one optional field to
 * it.
 */
package app.list.items

import app.adapter.HasFilter
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import app.events.detail.EventDetailInfo
import app.extensions.setVisibleIf
import recycling.Recyclable
import app.share2.ShareView
import app.ui.binding.AcronymItemBinding
import app.ui.list.CardStyler
import app.ui.list.ThemedCardHolder
import android.view.View

class PlaceItem(private val item: EventDetailInfo) : AbstractItem<PlaceItem.PlaceViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.acronym_item

    override fun createViewHolder(view: View, adapter: ItemAdapter) = PlaceViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: PlaceViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    /**
     * Equality looks only at the slug, so infos that differ in other fields still map to the same
     * row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceItem) return false

        if (item.slug != other.item.slug) return false

        return true
    }

    /**
     * The hash combines the class hash with the slug hash, so equal items (same slug) hash alike.
     */
    override fun hashCode(): Int {
        var result = PlaceItem::class.java.hashCode()
        result = 31 * result + item.slug.hashCode()
        return result
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        // For another PlaceItem, the result is whatever isEqualTo reports for the two infos; any
        // other type defers to the base class.
        return (newItem as? PlaceItem)?.let { item.isEqualTo(it.item) } ?: super.shouldNotifyChange(newItem)
    }

    class PlaceViewHolder(view: View, adapter: ItemAdapter) :
        ThemedCardHolder(view, adapter), Recyclable {
        private lateinit var binding: AcronymItemBinding
        private lateinit var item: EventDetailInfo
        /**
         * Null when the adapter is not a HasFilter, in which case the click handlers do nothing.
         */
        private var presenter: ShareView? = null

        override fun bindViews(view: View) {
            binding = AcronymItemBinding.bind(view)
        }

        override fun setupListeners() {
            presenter = (adapter as? HasFilter)?.filters

            binding.clLocation.setOnClickListener(this::onLocationClick)
            binding.llUrl.setOnClickListener(this::onUrlClick)
            binding.middleLayout.setOnClickListener(this::onShareClick)
        }

        fun updateItem(updateObject: EventDetailInfo, payloads: List<Any>) {
            this.item = updateObject

            // The card style depends on item.position and is applied on every bind, including
            // payload-only ones, before the payload check.
            CardStyler.applyStyle(this, item.position)

            if (payloads.isEmpty()) {
                binding.apply {
                    subtitleText.setTextOrHide(item.priceText)
                    labelText.setTextOrHide(item.description)

                    // The location block shows only when hasPrice is true, and the URL block only
                    // when an address exists, even though the URL block's text is sourceUrl.
                    clLocation.setVisibleIf(item.hasPrice)
                    llUrl.setVisibleIf(item.address != null)

                    detailText.text = item.address
                    valueText.text = item.sourceUrl
                    acronymView.setAcronym(item.pricing)
                    this.titleText.text = item.buildStyledText(this.root.context)
                }
            } else {
                payloads.forEach {
                    when (it) {

                    }
                }
            }
        }

        override fun onRecycled() {
        }

        // region Listeners
        private fun onLocationClick(view: View) {
            // Each handler passes its field to the presenter only when that field is non-null, so
            // a missing value makes the tap do nothing.
            item.ticketInfo?.let { presenter?.showDetails(it) }
        }

        private fun onUrlClick(view: View) {
            item.address?.let { presenter?.showMessage(it) }
        }

        private fun onShareClick(view: View) {
            item.sourceName?.let { presenter?.showError(it) }
        }
        // endregion
    }
}
