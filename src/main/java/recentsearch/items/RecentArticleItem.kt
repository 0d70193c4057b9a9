/*
 * Shows one recently viewed article summary as an icon row. bindViewHolder hands the summary and
 * the payloads to the holder, which stores the summary and renders a fixed icon, the label and a
 * described text. The holder takes the search click listener from the adapter during listener
 * setup, and on a tap it passes the stored summary's article to that listener. bindViews must run
 * before updateItem or setupListeners, since both read the lateinit bindings and would throw
 * otherwise.
 */
package recentsearch.items

import android.view.View
import app.ui.binding.IconRowBinding2
import app.ui.binding.LayoutBinding
import app.ui.images.BaseImageView
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import search.SearchAdapterHost
import search.SearchClickListener
import search2.ArticleSummary
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class RecentArticleItem(val item: ArticleSummary) : AbstractItem<RecentArticleItem.RecentArticleViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.layout

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): RecentArticleViewHolder = RecentArticleViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RecentArticleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    /**
     * Equality and hashCode rest only on the article id, so two summaries of the same article
     * count as the same row even when their labels differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as RecentArticleItem

        if (item.article.id != other.item.article.id) return false

        return true
    }

    override fun hashCode(): Int = item.article.id.hashCode()

    /**
     * For two article rows only the label is compared, so other fields of the summary do not count
     * as a change here; other item types fall back to the base rule.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return when (other) {
            is RecentArticleItem -> item.label != other.item.label

            else -> super.shouldNotifyChange(other)
        }
    }

    class RecentArticleViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: LayoutBinding
        private lateinit var contentBinding: IconRowBinding2

        private lateinit var item: ArticleSummary

        private var listener: SearchClickListener? = null

        /**
         * With no payloads the whole row is rendered. With payloads, each CHANGE entry re-renders
         * it and any other value is ignored, so a list of only unknown payloads updates the stored
         * item but leaves the views unchanged, and two CHANGE entries render twice.
         */
        fun updateItem(
            updateObject: ArticleSummary,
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
            holder: RecentArticleViewHolder,
            view: View
        ) {
            // Reads the item when the tap happens, so the click reports whichever summary was
            // bound last.
            holder.listener?.onRecentResultClick(holder.item.article)
        }

        override fun onRecycled() {}

        /**
         * The icon is always the same drawable. The label goes to the secondary text, and the text
         * built by describe with the view's context goes to the primary text.
         */
        private fun renderContent() {
            contentBinding.apply {
                BaseImageView.loadResource(this.icon, R.drawable.ic_reference_address_16dp)
                this.secondaryText.setText(item.label)
                val context = this.primaryText.context
                this.primaryText.setText(item.describe(context))
            }
        }

        /**
         * The content binding is bound to the outer binding's root, so both bindings refer to one
         * view tree.
         */
        override fun bindViews(view: View) {
            binding = LayoutBinding.bind(view)
            contentBinding = IconRowBinding2.bind(binding.root)
        }

        override fun setupListeners() {
            listener = (adapter as? SearchAdapterHost)?.searchClickListener
            binding.root.setOnClickListener { view -> onItemClick(this, view) }
        }
    }
}
