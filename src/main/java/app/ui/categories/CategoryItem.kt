/*
 * Shows one VhuRelation as a FlexibleAdapter list row containing an acronym, the key as a
 * subtitle, and a labels line. equals and hashCode compare only relation.id, so the adapter treats
 * items with the same id as the same row. The view holder looks up the click listener from the
 * adapter in setupListeners. On each tap it reports the type and relation of the relation bound
 * most recently.
 */
package app.ui.categories

import eu.davidea.flexibleadapter.items.IFlexible

import recycling.Recyclable
import android.view.View
import app.ui.binding.AcronymTitleBinding
import app.ui.list.CardHost
import app.extensions.visibleIf
import app.theme.ThemeColors
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import vhu.relations.VhuRelation
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class CategoryItem(var item: VhuRelation) : AbstractFlexibleItem<CategoryItem.CategoryViewHolder>() {

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: CategoryViewHolder,
            position: Int,
            payloads: List<Any>
    ) = holder.bindUpdate(item,payloads)

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): CategoryViewHolder =
            CategoryViewHolder(view, adapter)

    override fun getLayoutRes(): Int = R.layout.item_acronym_title

    /**
     * Only relation.id counts, so two items with different keys or labels but the same id are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryItem) return false

        if (item.relation.id != other.item.relation.id) return false

        return true
    }

    /**
     * Hashes the same id that equals compares, keeping equal items in the same hash bucket.
     */
    override fun hashCode(): Int {
        return item.relation.id.hashCode()
    }

    override fun getBubbleText(position: Int): String? = null

    class CategoryViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), CardHost, Recyclable {

        override val containerView: View = itemView
        override val theme: ThemeColors = themeV2
        /**
         * Assigned in bindViews; setupListeners and bindUpdate both read it, and reading it before
         * assignment throws UninitializedPropertyAccessException.
         */
        lateinit var binding: AcronymTitleBinding
        /**
         * Replaced on every bindUpdate. onCategoryClick reads it, so a bind must happen before any
         * click.
         */
        lateinit var item: VhuRelation
        private var category:CategoryClickListener?=null

        override fun bindViews(view: View) {
            binding = AcronymTitleBinding.bind(view)
        }

        override fun setupListeners() {
            // If the adapter is not a CategoryHost, category stays null and clicks do nothing.
            category = (adapter as? CategoryHost)?.listener
            // The lambda reads holder.item when the tap happens, so it reports the relation bound
            // most recently rather than the one present when the listener was set.
            binding.root.setOnClickListener { onCategoryClick(this,it) }
        }

        override fun onRecycled() {
        }
        private fun onCategoryClick(holder: CategoryViewHolder, view: View) {
            holder.category?.onClick(holder.item.type,holder.item.relation)
        }

        /**
         * With an empty payloads list, all views are refreshed from the relation. With a non-empty
         * list, only the item reference is replaced, and later clicks use that new reference.
         */
        fun bindUpdate(updateObject:VhuRelation,payloads: List<Any>) {
            item=updateObject
            if (payloads.isEmpty()) {
                binding.acronym.bind(item)
                binding.subtitleText.text=item.key
                // The labels line is shown only when labels is non-empty.
                binding.tvCategories.visibleIf(item.labels.isNotEmpty())
                binding.tvCategories.text=item.labels
            }else{
                payloads.forEach {
                }
            }
        }
    }


}

/** The relation's category labels. */
private val AcronymTitleBinding.tvCategories get() = titleText
