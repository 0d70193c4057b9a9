/*
 * Shows a recent city as a status card with a photo loaded from the city key, the city name, a
 * localized location or a default string, and a region line that is hidden when empty. The item's
 * identity is the city id. shouldNotifyChange compares the four fields the card displays. The
 * holder stores each bound summary so that a tap can pass its city to the search click listener
 * taken from the adapter. When the holder is recycled, it resets the root background to a ripple
 * built from its theme.
 */
package recentsearch.items

import android.view.View
import app.extensions.removeLeadingComma
import app.extensions.setGone
import app.extensions.setVisible
import app.theme.ThemeColors
import app.ui.binding.ConstraintRootBinding2
import app.ui.binding.StatusCardBinding
import app.ui.images.BaseImageView
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import search.SearchAdapterHost
import search.SearchClickListener
import search2.CitySummary
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class RecentCityItem(val item: CitySummary) : AbstractItem<RecentCityItem.RecentCityViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.status_card

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): RecentCityViewHolder = RecentCityViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RecentCityViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    /**
     * Equality and hashCode rest on the city id alone, so a renamed city is still the same row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as RecentCityItem

        if (item.city.id != other.item.city.id) return false

        return true
    }

    override fun hashCode(): Int = item.city.id.hashCode()

    /**
     * For two city rows the result is true when the name, key, location or region differs, which
     * are the fields renderContent reads.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return when (other) {
            is RecentCityItem -> {
                item.cityName != other.item.cityName
                    || item.cityKey != other.item.cityKey
                    || item.location != other.item.location
                    || item.region != other.item.region
            }
            else -> super.shouldNotifyChange(other)
        }
    }

    class RecentCityViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: ConstraintRootBinding2
        private lateinit var contentBinding: StatusCardBinding

        private lateinit var item: CitySummary

        private var listener: SearchClickListener? = null

        /**
         * With no payloads the card is fully rendered. Each CHANGE payload re-renders it and other
         * payload values are ignored, while the stored item is replaced in every case.
         */
        fun updateItem(
            updateObject: CitySummary,
            payloads: MutableList<Any>
        ) {
            item = updateObject
            if (payloads.isEmpty()) {
                renderContent()
            } else {
                payloads.forEach { any ->
                    when (any) {
                        AdapterPayload.CHANGE -> {
                            renderContent()
                        }
                    }
                }
            }
        }

        private fun onItemClick(
            holder: RecentCityViewHolder,
            view: View
        ) {
            // Uses the item stored by the last updateItem, so the tap reports the city currently
            // shown.
            holder.listener?.onRecentResultClick(holder.item.city)
        }

        override fun onRecycled() {
            binding.root.background = ThemeColors.createRippleDrawableWithDefaults(theme)
        }

        private fun renderContent() {
            contentBinding.apply {
                BaseImageView.loadImageV2(this.photo, item.cityKey)
                this.subtitleText.setText(item.cityName)
                // When location is null or has no localized name, the caption falls back to the
                // default regions string.
                item.location?.localizedName()?.let {
                    this.captionText.setText(it)
                } ?: this.captionText.setText(R.string.regions_default_str)
                // Missing parts become empty strings, so the joined text always contains the
                // comma. For example, no sub-region and region "X" gives ", X", which is then
                // passed to removeLeadingComma before the blank check.
                val subRegion = item.region?.subRegion ?: ""
                val region = item.region?.region ?: ""
                val fullRegion = "$subRegion, $region"
                val filteredFullName = removeLeadingComma(fullRegion)
                // The title and the dot always get the same visibility, so the dot is never shown
                // without the title next to it.
                if (!filteredFullName.isBlank()) {
                    this.titleText.setText(filteredFullName)
                    setVisible(this.titleText)
                    setVisible(this.dot)
                } else {
                    setGone(this.titleText)
                    setGone(this.dot)
                }
            }
        }

        /**
         * The content binding is bound to the outer binding's root, so both bindings refer to the
         * same view tree.
         */
        override fun bindViews(view: View) {
            binding = ConstraintRootBinding2.bind(view)
            contentBinding = StatusCardBinding.bind(binding.root)
        }

        override fun setupListeners() {
            // Stays null when the adapter is not a SearchAdapterHost, in which case taps have no
            // effect.
            listener = (adapter as? SearchAdapterHost)?.searchClickListener
            binding.root.setOnClickListener { view -> onItemClick(this, view) }
        }
    }

}
