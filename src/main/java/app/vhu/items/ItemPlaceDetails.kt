/*
 * Shows the header card of a city page with a photo, title, city id, acronym and a set of contact
 * rows. Each row forwards a tap to editor operations taken from the adapter. ItemPlaceDetails
 * wraps a VhuMyCityHeader, is identified by its city name, and asks for a redraw when isSameAs
 * reports that the new header differs. DetailsHolder binds the rounded card first, then the header
 * layout nested in it. It fills both through bindContent on a full bind or an UPDATE payload. The
 * contact rows and their dividers are shown together only for the current city.
 */
package app.vhu.items

import app.pagepost.ui.PostEditorOps
import cityactions.PostEditorProvider
import app.extensions.setInvisible
import app.extensions.setVisible
import app.listing.UpdateType
import app.mycity.vhu.VHUMyCityHeader as VhuMyCityHeader
import app.ui.binding.DetailHeaderBinding
import app.ui.binding.RoundedLayoutBinding
import app.ui.images.loadImageV2
import recycling.Recyclable
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import android.view.View
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

class ItemPlaceDetails(val item: VhuMyCityHeader) : AbstractItem<ItemPlaceDetails.DetailsHolder>() {
    override fun bindViewHolder(adapter: ItemAdapter, holder: DetailsHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): DetailsHolder {
        return DetailsHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.item_place_details

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemPlaceDetails) return false

        // Identity rests on the city name alone; content changes for the same name are caught by
        // shouldNotifyChange instead.
        if (item.cityName != other.item.cityName) return false

        return true
    }

    override fun hashCode(): Int {
        return item.cityName.hashCode()
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return when {
            // For example, a new header with the same city name but different data makes isSameAs
            // false, so this returns true and the row is rebound.
            newItem is ItemPlaceDetails -> !item.isSameAs(newItem.item)
            else -> super.shouldNotifyChange(newItem)
        }
    }

    class DetailsHolder(view: View, adapter: ItemAdapter) :
        AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {
        /**
         * Null unless the adapter is a PostEditorProvider; each tap handler then does nothing.
         */
        private var listener: PostEditorOps? = null
        private lateinit var item: VhuMyCityHeader
        private lateinit var binding: RoundedLayoutBinding
        private lateinit var contentBinding: DetailHeaderBinding

        override fun bindViews(view: View) {
            binding = RoundedLayoutBinding.bind(view)
            // The header layout lives inside the rounded card, so this binding needs the outer one
            // set first.
            contentBinding = DetailHeaderBinding.bind(binding.layout)
            // The map divider is tappable, so it gets a square-cornered ripple once, when the
            // views are bound.
            contentBinding.firstDivider.background = theme.createRippleDrawable(cornerRadius = 0)
        }

        override fun applyTheme() {
        }

        override fun setupListeners() {
            listener = (adapter as? PostEditorProvider)?.getEditorOps()
            contentBinding.topIcon.setOnClickListener(::onEventsClicked)
            contentBinding.bottomIcon.setOnClickListener(::onShareClicked)
            contentBinding.floatingText.setOnClickListener(::onFavoriteClicked)
            contentBinding.firstDivider.setOnClickListener(::onMapClicked)
            contentBinding.rowFour.setOnClickListener(::onCallClicked)
            contentBinding.rowTwo.setOnClickListener(::onWebsiteClicked)
            contentBinding.rowOne.setOnClickListener(::onEmailClicked)
            contentBinding.rowThree.setOnClickListener(::onAddressClicked)
        }

        fun bindItem(updateObject: VhuMyCityHeader, payloads: MutableList<Any>) {
            this.item = updateObject
            // An empty payload list means a full bind and draws everything.
            if (payloads.isEmpty()) {
                bindContent()
            } else {
                for (p in payloads) {
                    // Only UPDATE triggers a redraw. Other payload values are ignored, and
                    // repeated UPDATE entries rebind once per entry.
                    when (p) {
                        UpdateType.UPDATE -> {
                            bindContent()
                        }
                    }
                }
            }
        }

        private fun bindContent() {
            val c = contentBinding.root.context
            contentBinding.titleText.text = item.getLocalizedTitle(c)
            // A city placeholder drawable stands in until the photo loads.
            contentBinding.photo.loadImageV2(item.cityData, placeholder = R.drawable.il_city)
            contentBinding.subtitleText.text = item.cityId
            contentBinding.acronym.bind(item)

            // Four rows and four dividers switch as one group, so adding a row means adding it to
            // both branches.
            if (item.isCurrentCity) {
                contentBinding.rowFour.setVisible()
                contentBinding.rowTwo.setVisible()
                contentBinding.rowOne.setVisible()
                contentBinding.secondDivider.setVisible()
                contentBinding.fourthDivider.setVisible()
                contentBinding.fifthDivider.setVisible()
                contentBinding.thirdDivider.setVisible()
                contentBinding.rowThree.setVisible()
            } else {
                contentBinding.rowFour.setInvisible()
                contentBinding.rowTwo.setInvisible()
                contentBinding.rowOne.setInvisible()
                contentBinding.secondDivider.setInvisible()
                contentBinding.fourthDivider.setInvisible()
                contentBinding.fifthDivider.setInvisible()
                contentBinding.thirdDivider.setInvisible()
                contentBinding.rowThree.setInvisible()
            }
        }

        /**
         * The only handler that passes nothing from the bound header to the listener.
         */
        private fun onFavoriteClicked(view: View) {
            listener?.toggleFavorite()
        }

        private fun onMapClicked(view: View) {
            listener?.openMap(item.cityIcon)
        }

        private fun onCallClicked(view: View) {
            listener?.call(item.cityName)
        }

        private fun onWebsiteClicked(view: View) {
            listener?.openWebsite(item.cityName)
        }

        private fun onEmailClicked(view: View) {
            listener?.sendEmail(item.cityName)
        }

        private fun onAddressClicked(view: View) {
            listener?.openAddress(item.cityName)
        }

        private fun onEventsClicked(view: View) {
            listener?.openEvents(item.cityName)
        }

        private fun onShareClicked(view: View) {
            // The share icon view itself is passed along with the city name.
            listener?.share(item.cityName, contentBinding.bottomIcon)
        }
    }
}

/** The card's content, which holds the header's views. */
private val RoundedLayoutBinding.layout get() = contentLayout
