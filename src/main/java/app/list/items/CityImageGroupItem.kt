/*
 * Shows a card that holds one nested file row per file in the model. The rows are borrowed from
 * the parent RecyclerView's shared view pool, or created through the adapter when the pool has
 * none. bindContent clears the container, binds each row, records its holder in itemViews and
 * appends its view. onRecycled detaches the recorded views and puts their holders back into the
 * pool. Row clicks go to the ShareView taken from a ContentNodeAdapter's filters.
 */
package app.list.items

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.events.detail.CityItemModel
import app.files.File2
import app.cities.sections.FileViewHolder
import app.share2.ShareView
import app.ui.binding.RoundedTextRowBinding
import app.vhu.adapter.ContentNodeAdapter
import recycling.Recyclable
import recycling.ViewHolderUtils
import graphics.utils.dpToPx
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Item + viewholder that shows a list of files inside one card
 */
class CityImageGroupItem(private val item: CityItemModel) : AbstractFlexibleItem<CityImageGroupItem.CityImageGroupViewHolder>() {

    override fun getLayoutRes() = R.layout.item_city_image_group

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: CityImageGroupViewHolder, position: Int, payloads: List<Any>) {
        holder.bind(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = CityImageGroupViewHolder(view, adapter)

    /**
     * Only the file lists are compared, so two models with equal files count as the same item even
     * if other fields differ; hashCode uses the same list to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityImageGroupItem) return false
        if (item.files != other.item.files) return false
        return true
    }

    override fun hashCode() = item.files.hashCode()

    class CityImageGroupViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: RoundedTextRowBinding
        private lateinit var item: CityItemModel
        // Stays null when the adapter is not a ContentNodeAdapter, and then row clicks do nothing.
        private var listener: ShareView? = null
        // ViewGroup -> ViewHolders
        private val itemViews = mutableMapOf<ViewGroup, MutableList<RecyclerView.ViewHolder>>()
        // Each entry pairs a container with a holder shown in it; onRecycled detaches each view
        // and pools its holder, just as it does for itemViews.
        private val attachedViews = mutableMapOf<ViewGroup, Pair<ViewGroup, RecyclerView.ViewHolder>>()

        override fun bindViews(itemView: View) {
            binding = RoundedTextRowBinding.bind(itemView)
        }

        override fun applyTheme() {
            binding.root.strokeColor = themeV2.strokeColor()
        }

        override fun setupListeners() {
            listener = (adapter as? ContentNodeAdapter)?.filters
        }

        // The views are detached first because pooled holders are later added to another card's
        // container, and a view that still has a parent cannot be added there.
        override fun onRecycled() {
            ViewHolderUtils.recycle(this)
            // recycle attached views if needed
            attachedViews.forEach { (_, viewInfo) ->
                viewInfo.first.removeViewInLayout(viewInfo.second.itemView)
                adapter.getRecyclerView().recycledViewPool.putRecycledView(viewInfo.second)
            }
            // Clearing the map keeps a later recycle from putting the same holders into the pool a
            // second time.
            attachedViews.clear()
            itemViews.forEach { (container, holders) ->
                holders.forEach { holder ->
                    container.removeViewInLayout(holder.itemView)
                    adapter.getRecyclerView().recycledViewPool.putRecycledView(holder)
                }
            }
            itemViews.clear()
        }

        fun bind(updateObject: CityItemModel, payloads: List<Any>) {
            item = updateObject
            // With no payloads the rows are fully rebuilt; any payloads are iterated with no
            // effect, so the rows stay as they were.
            if (payloads.isEmpty()) {
                bindContent()
            } else {
                payloads.forEach { }
            }
        }

        private fun bindContent() {
            // Emptying the container first stops a rebind from stacking a second set of rows under
            // the old ones.
            binding.llContent.removeAllViews()

            val items: List<File2> = item.files
            // For each file, asks the pool for a holder of view type R.layout.item_file and falls
            // back to the adapter creating one of that type.
            items.mapIndexed { index, file ->
                val viewHolder: RecyclerView.ViewHolder =
                    adapter.getRecyclerView().recycledViewPool.getRecycledView(R.layout.item_file)
                        ?: inflateSubItem(binding.llContent)
                viewHolder.itemView.apply {
                    (layoutParams as LinearLayout.LayoutParams).apply {
                        marginStart = dpToPx(8)
                        marginEnd = dpToPx(8)
                        topMargin = dpToPx(8)
                        // With three files, rows 0 and 1 get 8dp above and 0 below, and row 2 gets
                        // 8dp above and 16dp below, so only the last row adds space at the card's
                        // bottom.
                        bottomMargin = if (index == items.lastIndex) dpToPx(16) else 0
                    }.also {
                        // Assigning the params back makes the view take the changed margins on its
                        // next layout.
                        layoutParams = it
                    }
                }
                (viewHolder as? FileViewHolder)?.bind(file, themeV2)
                // The click listener is set again on every bind, so a reused pooled row reports
                // its current file and not the one from its earlier use.
                viewHolder.itemView.setOnClickListener { onItemClick(file, it) }
                itemViews.addRecycledView(binding.llContent, viewHolder)
                // Adding at childCount appends, so the rows keep the order of the file list.
                binding.llContent.addView(viewHolder.itemView, binding.llContent.childCount)
            }
        }

        private fun MutableMap<ViewGroup, MutableList<RecyclerView.ViewHolder>>.addRecycledView(
            container: ViewGroup,
            viewHolder: RecyclerView.ViewHolder
        ) {
            // getOrPut creates the list for a container on first use; later holders are appended
            // to that same list.
            val list = getOrPut(container) { mutableListOf() }
            list.add(viewHolder)
            set(container, list)
        }

        private fun onItemClick(file: File2, @Suppress("UNUSED_PARAMETER") v: View) {
            listener?.showItems(file)
        }

        // The parent is only passed to holder creation here; the view is attached to it later in
        // bindContent.
        private fun inflateSubItem(parent: ViewGroup) =
            adapter.onCreateViewHolder(parent, R.layout.item_file)
    }
}
