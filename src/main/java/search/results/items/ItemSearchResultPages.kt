/*
 * Shows up to three page reviews from search as one sectioned row, each in its own photo card with
 * a title, subtitle and dot. The item holds the review list and on bind passes it to the
 * PagesViewHolder's bindItems, which fills one card per index and hides the slots with no review.
 * Clicks on the title or a card go to a SearchResultListener taken from the adapter in
 * setupListeners. Equality compares the whole list, and shouldNotifyChange asks for a rebind
 * whenever the new item is not equal.
 */
package search.results.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.extensions.setVisibleIf
import app.ui.binding.PhotoCardBinding4
import app.ui.binding.SectionedLayoutBinding
import app.ui.images.loadImageV2
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.DotView
import com.evtevan.v2.core.ui.views.TextView
import com.evtevan.v2.core.ui.views.image.PhotoView
import items.AbstractItem
import items.AdapterItem
import listeners.ListenerHolder
import listeners.SearchResultListener
import recycling.Recyclable
import search2.SearchResult

class ItemSearchResultPages(vhu: List<SearchResult.Review>) :
    AbstractItem<ItemSearchResultPages.PagesViewHolder>() {
    private val items = vhu

    override fun getLayoutRes(): Int = R.layout.item_search_result_pages

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: PagesViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bindItems(items, payloads)
    }

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): PagesViewHolder {
        return PagesViewHolder(view, adapter)
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        // A change is reported whenever the new item is not equal, which for another pages item
        // means its review list differs by content.
        return this != newItem
    }

    class PagesViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {
        private lateinit var item: List<SearchResult.Review>
        private lateinit var binding: SectionedLayoutBinding
        private lateinit var contentBinding1: PhotoCardBinding4
        private lateinit var contentBinding2: PhotoCardBinding4
        private lateinit var contentBinding3: PhotoCardBinding4
        private var listener: SearchResultListener? = null
        override fun bindViews(view: View) {
            binding = SectionedLayoutBinding.bind(view)
            contentBinding1 = PhotoCardBinding4.bind(binding.clPage1)
            contentBinding2 = PhotoCardBinding4.bind(binding.clPage2)
            contentBinding3 = PhotoCardBinding4.bind(binding.clPage3)
        }

        override fun applyTheme() = Unit

        override fun setupListeners() {
            // The listener is present only when the adapter is a ListenerHolder; otherwise it
            // stays null and every click below does nothing.
            listener = (adapter as? ListenerHolder)?.listener
            binding.title.setOnClickListener { onMoreClick(it) }
            binding.clPage1.setOnClickListener { onFirstItemClick(it) }
            binding.clPage2.setOnClickListener { onSecondItemClick(it) }
            binding.clPage3.setOnClickListener { onThirdItemClick(it) }
        }

        private fun onMoreClick(view: View) {
            listener?.onMoreClick()
        }

        private fun onFirstItemClick(view: View) {
            // Indexes the list with getOrNull, so a click on a slot past the end of the current
            // list is dropped rather than throwing.
            item.getOrNull(0)?.let { listener?.onItemClick(it.result) }
        }

        private fun onSecondItemClick(view: View) {
            item.getOrNull(1)?.let { listener?.onItemClick(it.result) }
        }

        private fun onThirdItemClick(view: View) {
            item.getOrNull(2)?.let { listener?.onItemClick(it.result) }
        }

        private fun bindPage(
            item: SearchResult.Review,
            photoView: PhotoView,
            titleText: TextView,
            typeText: TextView,
            subtitleText: TextView,
            dot: DotView
        ) {
            photoView.loadImageV2(item.owner)
            titleText.text = item.text
            // The dot shows only when displayText has non-whitespace text, so an empty or blank
            // subtitle hides it.
            dot.setVisibleIf(!item.displayText.isBlank())
            subtitleText.text = item.displayText
        }

        fun bindItems(updateObject: List<SearchResult.Review>, payloads: List<Any>) {
            this.item = updateObject
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                }
            } else {
                // Reviews past index 2 are never shown; a card with no review keeps whatever it
                // showed before, but is hidden by the visibility checks below.
                item.getOrNull(0)?.let {
                    bindPage(
                        it,
                        contentBinding1.ivImage,
                        contentBinding1.tvTitle,
                        contentBinding1.tvType,
                        contentBinding1.tvSubTitle,
                        contentBinding1.vDotFirst
                    )
                }
                item.getOrNull(1)?.let {
                    bindPage(
                        it,
                        contentBinding2.ivImage,
                        contentBinding2.tvTitle,
                        contentBinding2.tvType,
                        contentBinding2.tvSubTitle,
                        contentBinding2.vDotFirst
                    )
                }
                item.getOrNull(2)?.let {
                    bindPage(
                        it,
                        contentBinding3.ivImage,
                        contentBinding3.tvTitle,
                        contentBinding3.tvType,
                        contentBinding3.tvSubTitle,
                        contentBinding3.vDotFirst
                    )
                }
                // With two reviews, for example, cards one and two and the first divider show
                // while card three and the second divider hide; an empty list hides every card and
                // divider.
                binding.clPage1.setVisibleIf(item.getOrNull(0) != null)
                binding.clPage2.setVisibleIf(item.getOrNull(1) != null)
                binding.clPage3.setVisibleIf(item.getOrNull(2) != null)
                binding.dividerOne.setVisibleIf(item.getOrNull(1) != null)
                binding.dividerTwo.setVisibleIf(item.getOrNull(2) != null || false)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance never equals this item.
        if (other?.javaClass != ItemSearchResultPages::class.java)
            return false
        other as ItemSearchResultPages
        // List equality compares the reviews element by element, in order.
        if (items != other.items)
            return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same list that equals compares.
        return items.hashCode()
    }
}
