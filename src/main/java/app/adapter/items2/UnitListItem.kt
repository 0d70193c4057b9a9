/*
 * Shows one connected area as a card with a caption, a title and one nested garbage type row per
 * entry of an InteractionMapper. bindViewHolder hands the mapper to the holder's bindItem. On a
 * full bind, bindItem fills in the texts and appends the rows, taking each from the RecyclerView's
 * recycled view pool or having the adapter create it, and it records every row. releaseViews
 * detaches those rows and puts them back into the pool. Taps on the icon and on the content use
 * the bound mapper's area.
 */
package app.adapter.items2

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.garbage.model.InteractionMapper
import app.garbage.ui.ConnectedAreasListener
import app.garbage.ui.ConnectedAreasView
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import recycling.ViewHolderUtils
import app.ui.binding.IconCardBinding
import garbage.GarbageTypeViewHolder
import graphics.utils.dpToPx
import items.AbstractItem
import items.AdapterItem
import java.util.UUID

class UnitListItem(val item: InteractionMapper) : AbstractItem<UnitListItem.UnitListViewHolder>() {

    class UnitListViewHolder(
        itemView: View,
        flexibleAdapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(itemView, flexibleAdapter), Recyclable {

        private var clickListener: ConnectedAreasListener? = null
        override fun bindViews(view: View) {
            binding = IconCardBinding.bind(view)
        }

        override fun setupListeners() {
            // The listener stays null unless the adapter is a ConnectedAreasView. Each click reads
            // item when it happens, so a click before the first bindItem would throw, because item
            // is lateinit.
            clickListener = (adapter as? ConnectedAreasView)?.listener
            binding.apply {
                iconView.setOnClickListener {
                    clickListener?.onAreaIconClicked(item.area, item.area.id)
                }
                contentLayout.setOnClickListener {
                    clickListener?.onAreaClicked(item.area.name, item.area.id)
                }
            }
        }

        lateinit var binding: IconCardBinding
        /**
         * Each appended row is stored with its parent under a fresh random UUID, so no two rows
         * share a key. The map is only walked and cleared, in releaseViews, and never looked up by
         * key.
         */
        private val views = mutableMapOf<UUID, Pair<ViewGroup, RecyclerView.ViewHolder>>()

        lateinit var item: InteractionMapper

        fun bindItem(
            updateObject: InteractionMapper,
            payloads: MutableList<Any>
        ) {
            item = updateObject
            if (payloads.isEmpty()) {
                binding.apply {
                    captionView.text = item.caption
                    titleView.text = item.getTitle(root.context)
                    val entries = item.entries
                    // Row margins are 16dp at both sides. The top margin is 12dp for the first row
                    // and 8dp for the others. Only the last row gets a 16dp bottom margin. With
                    // three entries the tops are 12, 8, 8 and the bottoms 0, 0, 16; a single entry
                    // gets 12 and 16. The cast requires the row's layoutParams to be
                    // LinearLayout.LayoutParams. Rows are only appended here; they remain in root
                    // until releaseViews removes them.
                    entries.forEachIndexed { n, itemEntry ->
                        createRecycledView(root).also { recycledView ->
                            recycledView.itemView.layoutParams = (recycledView.itemView.layoutParams as LinearLayout.LayoutParams)
                                .apply {
                                    marginStart = 16.dpToPx
                                    marginEnd = 16.dpToPx
                                    topMargin = if (n == 0) 12.dpToPx else 8.dpToPx
                                    bottomMargin = if (n == entries.lastIndex) 16.dpToPx else 0
                                }
                            (recycledView as? GarbageTypeViewHolder)?.bind(itemEntry.garbageTypeSettings, themeV2)

                            views.put(
                                UUID.randomUUID(),
                                root to recycledView
                            )
                            root.addView(recycledView.itemView)
                        }
                    }
                }
            } else {
                for (payload in payloads) {
                }
            }
        }

        // reuses a pooled garbage type row before inflating a new one
        private fun createRecycledView(containerView: ViewGroup): RecyclerView.ViewHolder {
            // The pool belongs to the adapter's RecyclerView, so rows that releaseViews hands back
            // can be reused here.
            return adapter.recyclerView.recycledViewPool.getRecycledView(R.layout.garbage_type_row)
                ?: adapter.onCreateViewHolder(containerView, R.layout.garbage_type_row)
        }

        /**
         * Each recorded row is removed from its parent with removeViewInLayout, which does not
         * request a layout pass, and is returned to the pool. Clearing the map afterwards keeps a
         * second call from pooling the same holders again.
         */
        fun releaseViews() {
            ViewHolderUtils.recycle(this)
            views.forEach { (_, connection) ->
                connection.first.removeViewInLayout(connection.second.itemView)
                adapter.recyclerView.recycledViewPool.putRecycledView(connection.second)
            }
            views.clear()
         }

        override fun onRecycled() {
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UnitListItem) return false

        if (item.id != other.item.id) return false

        return true
    }

    /**
     * For another UnitListItem, a change is reported only when the captions differ; items with
     * equal captions report none even if other fields differ.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        if (other is UnitListItem) {
            return item.caption != other.item.caption
        }
        return super.shouldNotifyChange(other)
    }
    override fun hashCode(): Int {
        return item.id.hashCode()
    }

    //define the layout form the resource
    override fun getLayoutRes(): Int {
        return R.layout._list_item_connected_area_room
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: UnitListViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): UnitListViewHolder = UnitListViewHolder(view, adapter)
}
