package autocomplete

import android.view.View
import ci.b0
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.ui.binding.EmptyLayoutBinding
import app.ui.binding.PhotoCardBinding4
import extensions.setVisibleIf
import app.ui.images.BaseImageView
import listeners.ArticleClickListener
import listeners.ArticleListenerProvider
import recycler.Recyclable
import search2.PageRow
import th.b_2
import th.d_2
import theme.ThemeColors
import wh.c_2
import wh.h_2

class ItemAutoCompletePage(
        private val item: PageRow
) : c_2<ItemAutoCompletePage.AutoCompletePageHolder>() {

    override fun e() = R.layout.empty_layout

    /**
     * Rebinding goes through the holder so it keeps the latest row for click handling.
     */
    override fun r(adapter: b_2<*>, holder: AutoCompletePageHolder, position: Int, payloads: List<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun s(view: View, adapter: b_2<*>) =
            AutoCompletePageHolder(view, adapter)

    // True when any of the shown values differs from the new item.
    override fun x(newItem: h_2<*>): Boolean {
        return if (newItem is ItemAutoCompletePage) {
            this.item.title != newItem.item.title || this.item.pageKey != newItem.item.pageKey || this.item.subtitle != newItem.item.subtitle
        } else {
            super.x(newItem)
        }
    }

    /**
     * Identity is the page id alone, so rows for the same page count as the same item even when
     * title, key or subtitle differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (item.page.id != (other as ItemAutoCompletePage).item.page.id) return false
        return true
    }

    /**
     * Hashes the same id that equals() compares, keeping equal items in the same hash bucket.
     */
    override fun hashCode(): Int {
        return item.page.id.hashCode()
    }

    class AutoCompletePageHolder(
            view: View,
            adapter: b_2<*>
    ) : AbstractThemedImageLoaderViewHolder(view, adapter),
            Recyclable {
        private var listener: ArticleClickListener? = null
        private lateinit var binding: EmptyLayoutBinding
        private lateinit var contentBinding: PhotoCardBinding4
        private lateinit var item: PageRow

        override fun onBind() {
            binding.root.background = ThemeColors.createRippleDrawableWithDefaults(theme)
        }

        override fun initViews(view: View) {
            binding = EmptyLayoutBinding.bind(view)
            // Both bindings wrap the same root view.
            contentBinding = PhotoCardBinding4.bind(binding.root)
        }

        override fun initListener() {
            // Stays null when J is not an ArticleListenerProvider, and clicks then do nothing.
            val listenerProvider = J as? ArticleListenerProvider
            listener = listenerProvider?.provideClickListener()
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        private fun onItemClick(holder: AutoCompletePageHolder, view: View?) {
            // Reads the row at click time, so it follows the last updateItem call.
            holder.listener?.onPageClicked(holder.item.page)
        }

        fun updateItem(updateObject: PageRow, payloads: List<*>) {
            // Stored before any binding, so clicks use this row even when no payload leads to a
            // rebind.
            item = updateObject
            if (payloads.isEmpty()) {
                bindContent()
            } else {
                // Each payload identical to d_2.CHANGE rebinds once. Other payloads leave the
                // views as they are.
                payloads.forEach { payload ->
                    if (payload === d_2.CHANGE) {
                        bindContent()
                    }
                }
            }
        }

        private fun bindContent() {
            BaseImageView.loadImageV2(contentBinding.photo, item.pageKey)
            contentBinding.subtitleText.text = item.title
            contentBinding.vDotFirst.setVisibleIf(item.subtitle.b0().not())
            contentBinding.nameText.text = item.subtitle
        }
    }
}
