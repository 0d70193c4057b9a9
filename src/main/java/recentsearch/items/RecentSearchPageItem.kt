/*
 * Shows a recently searched page as a card with a photo, a title and an optional display title.
 * The item holds the Page. bindViewHolder passes the Page to the holder, and the holder stores it
 * and draws it. The holder takes its click listener from the adapter if the adapter is a
 * SearchAdapterHost. When the card is tapped, the holder reports the page to that listener. Item
 * identity comes from the page id, while redraws depend on the three fields the card actually
 * shows.
 */
package recentsearch.items

import android.view.View
import app.extensions.setVisibleIf
import app.theme.ThemeColors
import app.ui.binding.ConstraintRootBinding
import app.ui.binding.PhotoCardBinding4
import app.ui.images.loadImageV2
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable
import search2.Page
import search.SearchAdapterHost
import search.SearchClickListener

class RecentSearchPageItem(
    private val item: Page
) : AbstractItem<RecentSearchPageItem.RecentSearchPageViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.list_event_card_row

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RecentSearchPageViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(v: View, adapter: ItemAdapter): RecentSearchPageViewHolder =
        RecentSearchPageViewHolder(v, adapter)

    /**
     * Two entries for the same page id count as the same row. This override asks for a redraw only
     * when the title, owner or display title differs, since these are the only fields bindContent
     * shows.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is RecentSearchPageItem) {
            item.title != other.item.title
                    || item.owner != other.item.owner
                    || item.displayTitle != other.item.displayTitle
        } else
            super.shouldNotifyChange(other)
    }

    /**
     * Exact class comparison, rather than an is check, keeps subclasses from being equal to this
     * item; equality rests only on page.id, which hashCode also uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != RecentSearchPageItem::class.java) return false

        other as RecentSearchPageItem

        if (item.page.id != other.item.page.id) return false

        return true
    }

    override fun hashCode(): Int {
        return item.page.id.hashCode()
    }


    class RecentSearchPageViewHolder(view: View, adapter: ItemAdapter) :
        AbstractThemedImageLoaderViewHolder(view, adapter),
        Recyclable {
        private lateinit var binding: ConstraintRootBinding
        private lateinit var contentBinding: PhotoCardBinding4
        private lateinit var item: Page
        /**
         * This stays null when the adapter is not a SearchAdapterHost, and in that case taps are
         * ignored.
         */
        private var clickListener: SearchClickListener? = null

        override fun bindViews(v: View) {
            binding = ConstraintRootBinding.bind(v)
            contentBinding = PhotoCardBinding4.bind(binding.root)
        }

        override fun setupListeners() {
            clickListener = (adapter as? SearchAdapterHost)?.searchClickListener
            binding.root.setOnClickListener(::onClick)
        }

        override fun applyTheme() {
            binding.root.background = ThemeColors.createRippleDrawable(theme)
        }

        /**
         * The item is stored before any binding, so a later tap reports the newest page even when
         * no payload asks for a redraw. Empty payloads mean a full bind. Otherwise content is
         * rebound once for each CHANGE payload matched by identity, and any other payload leaves
         * the views as they are.
         */
        fun updateItem(updateObject: Page, payloads: List<Any?>) {
            this.item = updateObject
            if (payloads.isEmpty()) {
                bindContent()
            } else {
                for (payload in payloads) {
                    if (payload === AdapterPayload.CHANGE) {
                        bindContent()
                    }
                }
            }
        }

        override fun onClick(v: View) {
            clickListener?.onRecentSearchClicked(this.item.page)
        }

        private fun bindContent() {
            // The photo is loaded from the page owner, not from the page itself.
            contentBinding.photo.loadImageV2(item.owner)
            contentBinding.subtitleText.text = item.title

            // The separator dot is shown only when the display title has visible text, so an empty
            // or whitespace-only name leaves no stray dot.
            contentBinding.vDotFirst.setVisibleIf(!item.displayTitle.isBlank())
            contentBinding.nameText.text = item.displayTitle
        }
    }
}
