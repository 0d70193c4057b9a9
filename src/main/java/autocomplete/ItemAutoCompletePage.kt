/*
 * Renders one autocomplete page suggestion in a FlexibleAdapter list. The item wraps a PageRow,
 * and its holder shows the row's image, title and subtitle in a photo-card layout and reports taps
 * on the row's page to the adapter-supplied click listener. Row identity comes from the page id,
 * while shouldNotifyChange compares the displayed values, so the same page with new text stays one
 * row but is refreshed. The holder needs bindViews before onBind or updateItem, and updateItem
 * before any click.
 */
package autocomplete

import android.view.View
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.ui.binding.EmptyLayoutBinding
import app.ui.binding.PhotoCardBinding4
import app.extensions.setVisibleIf
import app.ui.images.BaseImageView
import listeners.ArticleClickListener
import listeners.ArticleListenerProvider
import recycling.Recyclable
import search2.PageRow
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import app.theme.ThemeColors
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class ItemAutoCompletePage(
        private val item: PageRow
) : AbstractFlexibleItem<ItemAutoCompletePage.AutoCompletePageHolder>() {

    override fun getLayoutRes() = R.layout.empty_layout

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: AutoCompletePageHolder, position: Int, payloads: List<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) =
            AutoCompletePageHolder(view, adapter)

    // True when any of the shown values differs from the new item.
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        return if (newItem is ItemAutoCompletePage) {
            this.item.title != newItem.item.title || this.item.pageKey != newItem.item.pageKey || this.item.subtitle != newItem.item.subtitle
        } else {
            // Items of other types fall back to the base class decision.
            super.shouldNotifyChange(newItem)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Equality and hashCode both depend only on page.id. For example, two rows for the same
        // page with different titles are equal, and the title change is left to
        // shouldNotifyChange.
        if (item.page.id != (other as ItemAutoCompletePage).item.page.id) return false
        return true
    }

    override fun hashCode(): Int {
        return item.page.id.hashCode()
    }

    class AutoCompletePageHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, adapter),
            Recyclable {
        private var listener: ArticleClickListener? = null
        private lateinit var binding: EmptyLayoutBinding
        private lateinit var contentBinding: PhotoCardBinding4
        private lateinit var item: PageRow

        override fun onBind() {
            binding.root.background = ThemeColors.createRippleDrawableWithDefaults(theme)
        }

        override fun bindViews(view: View) {
            binding = EmptyLayoutBinding.bind(view)
            // Both bindings wrap the same root view. The empty-layout binding supplies the ripple
            // background and click target, and the photo-card binding supplies the content views.
            contentBinding = PhotoCardBinding4.bind(binding.root)
        }

        override fun setupListeners() {
            // Stays null when the adapter is not an ArticleListenerProvider, and clicks then do nothing.
            val listenerProvider = adapter as? ArticleListenerProvider
            listener = listenerProvider?.provideClickListener()
            // The lambda reads listener and item at click time, so it uses whatever updateItem set
            // last, and item must have been set before the first tap.
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        private fun onItemClick(holder: AutoCompletePageHolder, view: View?) {
            // Passes the row's page object, not the PageRow itself.
            holder.listener?.onAutoCompleteClicked(holder.item.page)
        }

        fun updateItem(updateObject: PageRow, payloads: List<*>) {
            item = updateObject
            if (payloads.isEmpty()) {
                bindContent()
            } else {
                // Each payload identical to Payload.CHANGE rebinds once. Other payloads leave the
                // views as they are.
                payloads.forEach { payload ->
                    if (payload === Payload.CHANGE) {
                        bindContent()
                    }
                }
            }
        }

        private fun bindContent() {
            // The image is chosen by pageKey, which is why a pageKey change counts in
            // shouldNotifyChange.
            BaseImageView.loadImageV2(contentBinding.photo, item.pageKey)
            // The title goes into subtitleText and the subtitle into nameText.
            contentBinding.subtitleText.text = item.title
            // The separator dot's visibility follows whether the subtitle has non-whitespace text.
            // For example, a subtitle of "  " hides the dot but is still written into nameText.
            contentBinding.vDotFirst.setVisibleIf(item.subtitle.isBlank().not())
            contentBinding.nameText.text = item.subtitle
        }
    }
}
