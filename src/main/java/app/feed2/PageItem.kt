/*
 * Renders a page header row in a feed list: a page profile image, plus a clickable region and a
 * dropdown arrow that are shown or hidden by CreateContentState flags. PageItem holds the state
 * and decides when the list must rebind. Its PageViewHolder stores each newly bound state before
 * drawing it, themes the views, and turns four clicks into navigation calls, so click handlers
 * read the most recently bound state.
 */
package app.feed2

import com.evtevan.cities.R

import app.extensions.setVisibleIf
import app.listing.UpdateType
import app.ui.binding.PhotoCardBinding
import app.ui.images.loadImageV2
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import feed.model.CreateContentState
import android.graphics.drawable.GradientDrawable
import android.view.View
import graphics.color.ColorTools
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import graphics.utils.toColorStateList
import recycling.Recyclable
import recycling.ViewHolderUtils
import contracts.NavigationActions
import contracts.NavigationProvider
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class PageItem(vhu: CreateContentState) : AbstractItem<PageItem.PageViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.details_item
    /**
     * This is the immutable snapshot given at construction, so new state means a new PageItem, and
     * shouldNotifyChange compares these snapshots.
     */
    val item: CreateContentState = vhu

    // Any two page items count as the same item
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PageItem
    }

    /**
     * Because equals treats all PageItems as equal, they must all share one hash, so the class
     * object's hash is used.
     */
    override fun hashCode(): Int {
        return this::class.java.hashCode()
    }

    override fun createViewHolder(v: View, adapter: ItemAdapter): PageViewHolder {
        return PageViewHolder(v, adapter)
    }

    override fun unbindViewHolder(adapter: ItemAdapter, holder: PageViewHolder, position: Int) {
        super.unbindViewHolder(adapter, holder, position)
        // The impression is recorded through ViewHolderUtils after the base class's unbind work
        // has run.
        holder.trackImpression()
    }

    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is PageItem)
            // A rebind is asked for only when one of three values differs. For example, if
            // showDropdown goes from false to true under the same page id, this returns true. A
            // new profileImage under an unchanged id returns false, because only ids are compared.
            this.item.showPageData != other.item.showPageData ||
                    this.item.showDropdown != other.item.showDropdown ||
                    this.item.pagePermission?.id != other.item.pagePermission?.id
        else
            super.shouldNotifyChange(other)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: PageViewHolder, position: Int, payloads: List<Any>) {
        // The holder gets the current state and any partial-update payloads, and decides itself
        // whether to redraw.
        holder.applyUpdate(item, payloads)
    }

    /**
     * View Holder
     */
    class PageViewHolder(itemView: View, adapter: ItemAdapter) :
        AbstractThemedImageLoaderViewHolder(
            itemView, adapter
        ), Recyclable {

        private lateinit var binding: PhotoCardBinding
        private lateinit var item: CreateContentState
        /**
         * This stays null when the adapter is not a NavigationProvider, and then every click
         * handler does nothing through the safe call.
         */
        private var listener: NavigationActions? = null

        private fun updateContent() {
            binding.photo.loadImageV2(item.pagePermission?.profileImage)
            binding.vClickableRegionPage.setVisibleIf(item.showPageData)
            binding.ivArrow.setVisibleIf(item.showDropdown)
        }

        private fun onPrimaryClick(holder: PageViewHolder, view: View) {
            // A tap on the page region navigates back only while showDropdown is true; otherwise
            // the tap has no effect.
            if (holder.item.showDropdown) holder.listener?.openBack()
        }

        private fun onSecondaryClick(holder: PageViewHolder, view: View) {
            holder.listener?.openDetails()
        }

        private fun onTertiaryClick(holder: PageViewHolder, view: View) {
            holder.listener?.openHome()
        }

        private fun onQuaternaryClick(holder: PageViewHolder, view: View) {
            holder.listener?.openSettings()
        }

        override fun applyTheme() {
            binding.root.setBackgroundColor(theme.backgroundColor)
            binding.vClickableRegionPage.setBackgroundColor(theme.backgroundColor)
            binding.cell4.setBackgroundColor(theme.accentColor)
            // A new pill-shaped drawable is built each time the theme is applied, with an accent
            // fill, 32dp corners converted to pixels, and a 1dp border in the accent colour at
            // alpha 0.2.
            binding.titleText.background = GradientDrawable().apply {
                color = theme.accentColor.toColorStateList()
                cornerRadius = 32.dpToPxAsFloat()
                setStroke(1.dpToPx(), ColorTools.withAlpha(theme.accentColor, 0.2f))
            }
        }

        override fun bindViews(view: View) {
            binding = PhotoCardBinding.bind(view)
        }

        override fun setupListeners() {
            // The listener is resolved once when listeners are set up, not on each bind.
            listener = (adapter as? NavigationProvider)?.getNavigationActions()
            binding.vClickableRegionPage.setOnClickListener { view -> onPrimaryClick(this, view) }
            binding.titleText.setOnClickListener { view -> onSecondaryClick(this, view) }
            binding.rightColumn.setOnClickListener { view -> onTertiaryClick(this, view) }
            binding.leftColumn.setOnClickListener { view -> onQuaternaryClick(this, view) }
        }

        fun trackImpression() {
            ViewHolderUtils.trackImpression(this)
        }

        fun applyUpdate(updateObject: CreateContentState, payloads: List<Any>) {

            // Getting latest data
            item = updateObject

            // Updating changes
            if (payloads.isEmpty()) updateContent()
            else for (payload in payloads) when (payload) {
                // Only CHANGE and UPDATE payloads redraw, and any other payload is ignored. Two
                // matching payloads in one list redraw twice.
                AdapterPayload.CHANGE, UpdateType.UPDATE -> updateContent()
            }
        }
    }
}
