/*
 * Renders a city detail header card in a list and turns taps on its parts into PostEditorOps
 * calls. bindViewHolder passes the item's CityDetailHeader and payloads to the holder's
 * applyUpdate, which stores the header and redraws the card. equals and hashCode identify a card
 * by entityId alone, and shouldNotifyChange then decides whether its shown content differs. The
 * holder's bindViews must run before setupListeners and updateViews, because both read the
 * lateinit contentBinding.
 */
package app.cardlist

import android.view.View
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import app.citydetail.VHUCityDetailHeader as CityDetailHeader
import app.extensions.setGone
import app.extensions.setVisible
import items.AbstractItem
import items.AdapterItem
import app.listing.UpdateType
import app.posteditor.PostEditorHost
import app.posteditor.PostEditorOps
import recycling.Recyclable
import app.ui.binding.DetailHeaderBinding
import app.ui.binding.RoundedRootOnlyBinding
import app.ui.images.BaseImageView
import app.util.firstOrNull
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

class CityCardDelegate(val item: CityDetailHeader) : AbstractItem<CityCardDelegate.CityCardViewHolder>() {

    // layout resource id
    override fun getLayoutRes(): Int = R.layout.item_city_card

    override fun createViewHolder(view: View, adapter: ItemAdapter): CityCardViewHolder {
        return CityCardViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: CityCardViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.applyUpdate(item, payloads)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityCardDelegate) return false
        // Only entityId counts, so two headers with the same entityId but different names are
        // equal; spotting a change is left to shouldNotifyChange.
        if (item.entityId != other.item.entityId) return false
        return true
    }

    override fun hashCode(): Int {
        return item.entityId.hashCode()
    }

    // true when the shown header content differs from the other item
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is CityCardDelegate) {
            // Only these four fields are compared, so when only other data differs, such as the
            // city's images, this returns false.
            item.name != other.item.name || item.cityPageId != other.item.cityPageId ||
                item.isConnected != other.item.isConnected ||
                item.isDoingApiCall != other.item.isDoingApiCall
        } else {
            // A different item type falls back to the base class rule.
            super.shouldNotifyChange(other)
        }
    }

    class CityCardViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: RoundedRootOnlyBinding
        private lateinit var contentBinding: DetailHeaderBinding
        private lateinit var item: CityDetailHeader
        private var listener: PostEditorOps? = null

        override fun bindViews(view: View) {
            binding = RoundedRootOnlyBinding.bind(view)
            // The header views live inside binding.content, so their binding is made from that
            // child view rather than from the root.
            contentBinding = DetailHeaderBinding.bind(binding.content)
            // Only this method calls setGone on these two views, and updateViews never calls
            // setVisible on them, so their click listeners below stay attached to views set gone
            // here.
            setGone(contentBinding.ivSearch)
            setGone(contentBinding.tvAllCities)
        }

        override fun setupListeners() {
            // Stays null unless the adapter implements PostEditorHost. While it is null, every click handler
            // below does nothing.
            listener = if (adapter is PostEditorHost) (adapter as PostEditorHost).getPostEditorOps() else null
            // Each handler gets this holder and reads listener and item when the click happens, so
            // a click uses the header from the latest applyUpdate; a click before the first
            // applyUpdate would read the uninitialised lateinit item.
            contentBinding.ivSearch.setOnClickListener { onSearchClick(this, it) }
            contentBinding.ivShare.setOnClickListener { onShareClick(this, it) }
            contentBinding.tvAllCities.setOnClickListener { onAllCitiesClick(this, it) }
            contentBinding.firstDivider.setOnClickListener { onPagesCountClick(this, it) }
            contentBinding.llServices.setOnClickListener { onServicesClick(this, it) }
            contentBinding.llEvents.setOnClickListener { onEventsClick(this, it) }
            contentBinding.llAllPages.setOnClickListener { onAllPagesClick(this, it) }
            contentBinding.rowThree.setOnClickListener { onPageClick(this, it) }
        }

        override fun onRecycled() {
        }

        /**
         * The header is always replaced, but views redraw only for an empty payload list or a
         * known payload: [UPDATE, CHANGE] redraws twice, while a list holding only some other
         * object redraws nothing.
         */
        fun applyUpdate(updateObject: CityDetailHeader, payloads: MutableList<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                updateViews()
            } else {
                for (any in payloads) {
                    if (any == UpdateType.UPDATE || any == UpdateType.UPDATE_ANIMATED || any == AdapterPayload.CHANGE) {
                        updateViews()
                    }
                }
            }
        }

        private fun updateViews() {
            // The title uses the localized name from the view's context, while the subtitle below
            // shows the raw name field.
            contentBinding.tvOpenPage.text = item.getLocalizedName(contentBinding.root.context)
            // The photo comes from the first entry of the city's images, found through
            // firstOrNull.
            BaseImageView.loadImageV2(contentBinding.photo, item.getCity().images.firstOrNull())
            contentBinding.subtitleText.text = item.name
            contentBinding.acronym.bind(item)
            // These views are shown on every redraw.
            setVisible(contentBinding.tvOpenPage)
            setVisible(contentBinding.llServices)
            setVisible(contentBinding.llEvents)
            setVisible(contentBinding.llAllPages)
            setVisible(contentBinding.vDividerHorizontal)
            setVisible(contentBinding.vDividerVerticalFirst)
            setVisible(contentBinding.vDividerVerticalSecond)
        }

        private fun onSearchClick(holder: CityCardViewHolder, ignored: View) {
            holder.listener?.openSearch(holder.item.getCity().id)
        }

        private fun onShareClick(holder: CityCardViewHolder, view: View) {
            // The share call gets the share icon view as well as the city id.
            holder.listener?.share(holder.item.getCity().id, holder.contentBinding.ivShare)
        }

        private fun onAllCitiesClick(holder: CityCardViewHolder, ignored: View) {
            holder.listener?.openAllCities()
        }

        private fun onPagesCountClick(holder: CityCardViewHolder, ignored: View) {
            // Each handler passes a different id: the pages divider sends cityPageId; services,
            // events and all pages send entityId; search, share and the page row send the city's
            // own id.
            holder.listener?.openPages(holder.item.cityPageId)
        }

        private fun onServicesClick(holder: CityCardViewHolder, ignored: View) {
            holder.listener?.openServices(holder.item.entityId)
        }

        private fun onEventsClick(holder: CityCardViewHolder, ignored: View) {
            holder.listener?.openEvents(holder.item.entityId)
        }

        private fun onAllPagesClick(holder: CityCardViewHolder, ignored: View) {
            holder.listener?.openAllPages(holder.item.entityId)
        }

        private fun onPageClick(holder: CityCardViewHolder, ignored: View) {
            holder.listener?.openPage(holder.item.getCity().id)
        }
    }
}
