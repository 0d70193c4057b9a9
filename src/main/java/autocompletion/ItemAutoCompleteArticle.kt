/*
 * Shows one ArticleRow as a FlexibleAdapter item in autocomplete results. Its view holder draws a
 * history icon, the row's label and its description, and forwards clicks to the adapter's article
 * listener. Identity in equals and hashCode comes from the article id alone, so the adapter treats
 * rows with the same id as one entry. shouldNotifyChange separately decides whether that entry is
 * redrawn. bind stores the row before drawing, which the click handler relies on.
 */
package autocompletion

import eu.davidea.flexibleadapter.Payload

import android.view.View
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.ui.binding.ConstraintRootBinding
import app.ui.binding.IconTextBinding7
import app.ui.images.BaseImageView
import listeners.ArticleClickListener
import listeners.ArticleListenerProvider
import recentsearch.items.RecentArticleItem
import recycling.Recyclable
import search2.ArticleRow
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

internal class ItemAutoCompleteArticle(private val item: ArticleRow) :
    AbstractFlexibleItem<ItemAutoCompleteArticle.ArticleAutoCompleteViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.layout_search_city_record

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ArticleAutoCompleteViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bind(item, payloads)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ArticleAutoCompleteViewHolder = ArticleAutoCompleteViewHolder(view, adapter)

    /**
     * Labels are compared only when the new item is a RecentArticleItem, and a different label
     * asks for a rebind; every other item type gets the library's default answer.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        return if (newItem is RecentArticleItem) {
            item.label != newItem.item.label
        } else {
            super.shouldNotifyChange(newItem)
        }
    }

    /**
     * Two items with the same article id are equal even if their labels differ; detecting such
     * changes is left to shouldNotifyChange.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ItemAutoCompleteArticle

        if (item.article.id != other.item.article.id) return false

        return true
    }

    /**
     * Built from the same id that equals compares, so equal items always share a hash code.
     */
    override fun hashCode(): Int {
        var result = item.article.id.hashCode()
        return result
    }

    class ArticleAutoCompleteViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {
        private var listener: ArticleClickListener? = null
        private lateinit var binding: ConstraintRootBinding
        private lateinit var contentBinding: IconTextBinding7
        /**
         * Set in bind before any drawing; a click reaching handleClick before the first bind would
         * hit an uninitialized lateinit property and throw.
         */
        private lateinit var item: ArticleRow

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = ConstraintRootBinding.bind(view)
            contentBinding = IconTextBinding7.bind(binding.root)
        }

        override fun setupListeners() {
            // The listener is set only when the adapter implements ArticleListenerProvider. Otherwise it
            // stays null and clicks do nothing.
            listener = (adapter as? ArticleListenerProvider)?.pageListener

            // Registered once per holder, but handleClick reads holder.item when the click
            // happens, so it always uses the most recently bound row.
            binding.root.setOnClickListener {
                handleClick(this, it)
            }

        }

        private fun handleClick(holder: ArticleAutoCompleteViewHolder, view: View) {
            holder.listener?.onAutoCompleteClicked(holder.item.article)
        }

        private fun bindContent() {
            // The icon is the same history drawable for every row; only the two texts depend on
            // the item.
            BaseImageView.loadResource(contentBinding.icon, R.drawable.ic_history)
            contentBinding.valueView.text = item.label
            contentBinding.titleView.text = item.describe(binding.root.context)
        }

        /**
         * Empty payloads mean a full bind. Otherwise each Payload.CHANGE entry redraws the content
         * and any other payload is ignored, so two CHANGE entries redraw twice.
         */
        fun bind(updateObject: ArticleRow, payloads: List<Any>) {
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
