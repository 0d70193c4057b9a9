/*
 * Shows one CityRow as a FlexibleAdapter item in autocomplete results: a photo loaded from
 * cityKey, the city name, a location caption with a fallback string, and a region line that is
 * hidden when it is blank. Clicks pass the row's city to the adapter's article listener when the
 * adapter provides one. Identity is the city id, while shouldNotifyChange compares the four shown
 * fields to decide on a rebind. On recycling the holder rebuilds its ripple background from the
 * current theme.
 */
package autocompletion

import eu.davidea.flexibleadapter.Payload

import android.view.View
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.ui.binding.ConstraintBinding
import app.ui.binding.StatusCardBinding
import app.extensions.gone
import app.extensions.removeLeadingComma
import app.extensions.visible
import app.ui.images.BaseImageView
import listeners.ArticleClickListener
import listeners.ArticleListenerProvider
import recycling.Recyclable
import search2.CityRow
import app.theme.ThemeColors.Companion.createRippleDrawable
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

internal class ItemAutoCompleteCity(private val item: CityRow) :
    AbstractFlexibleItem<ItemAutoCompleteCity.CityAutoCompleteViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.layout_recent_card

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: CityAutoCompleteViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bind(item, payloads)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): CityAutoCompleteViewHolder = CityAutoCompleteViewHolder(view, adapter)

    /**
     * A rebind is requested if any of name, key, location or region differs. For example, a
     * renamed city with the same id is equal under equals, yet it still gets redrawn.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        return if (newItem is ItemAutoCompleteCity) {
            item.cityName != newItem.item.cityName ||
                    item.cityKey != newItem.item.cityKey ||
                    item.location != newItem.item.location ||
                    item.region != newItem.item.region
        } else {
            super.shouldNotifyChange(newItem)
        }
    }

    /**
     * Equality uses only the city id, which hashCode mirrors, so display changes never split one
     * city into two entries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ItemAutoCompleteCity

        if (item.city.id != other.item.city.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.city.id.hashCode()
        return result
    }

    class CityAutoCompleteViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {
        private var listener: ArticleClickListener? = null
        private lateinit var binding: ConstraintBinding
        private lateinit var contentBinding: StatusCardBinding
        private lateinit var item: CityRow

        /**
         * Replaces the root background with a new ripple drawable built from the holder's theme,
         * so a reused view does not keep its previous background.
         */
        override fun onRecycled() {
            binding.root.background = createRippleDrawable(theme)
        }

        override fun bindViews(view: View) {
            binding = ConstraintBinding.bind(view)
            contentBinding = StatusCardBinding.bind(binding.root)
        }

        override fun setupListeners() {
            // Left null if the adapter is not an ArticleListenerProvider; the safe call in
            // handleClick then ignores taps.
            listener = (adapter as? ArticleListenerProvider)?.pageListener

            binding.root.setOnClickListener {
                handleClick(this, it)
            }
        }

        private fun handleClick(holder: CityAutoCompleteViewHolder, view: View) {
            // Sends the row's city object, not the CityRow itself, to the listener.
            holder.listener?.onAutoCompleteClicked(holder.item.city)
        }

        private fun bindContent() {
            BaseImageView.loadImageV2(contentBinding.photo, item.cityKey)
            contentBinding.subtitleText.text = item.cityName
            // A null location skips localizedName, and the same happens when it returns null;
            // either way the caption falls back to the no_location string.
            val locationName = item.location?.localizedName()
            if (locationName != null) {
                contentBinding.captionText.text = locationName
            } else {
                contentBinding.captionText.setText(R.string.no_location)
            }

            // Missing parts become empty strings before joining. With both missing the text is ",
            // ", and with only region "North" it is ", North"; removeLeadingComma then processes
            // that text before the blank check.
            val subRegion = item.region?.subRegion.orEmpty()
            val region = item.region?.region.orEmpty()
            var regionString = subRegion + ", " + region
            regionString = regionString.removeLeadingComma()

            // The subtitle and the dot view are switched together with gone() or visible(), so the
            // dot appears only alongside region text.
            if (regionString.isBlank()) {
                contentBinding.tvSubTitle.gone()
                contentBinding.vDotFirst.gone()
            } else {
                contentBinding.tvSubTitle.text = regionString
                contentBinding.tvSubTitle.visible()
                contentBinding.vDotFirst.visible()
            }
        }

        /**
         * Empty payloads draw everything; otherwise only Payload.CHANGE entries redraw, one pass
         * per entry.
         */
        fun bind(updateObject: CityRow, payloads: List<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                bindContent()
            } else {
                payloads.forEach {
                    when (it) {
                        Payload.CHANGE -> bindContent()
                    }
                }
            }
        }
    }
}
