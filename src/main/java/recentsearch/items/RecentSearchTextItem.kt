/*
 * Shows a recent text search as an icon row holding the query text. The item wraps a
 * RecentSearchTextData, and its equality, hash and change detection all rest on that object's own
 * equals. The holder keeps the latest data and rebinds the text for full binds or CHANGE payloads.
 * Taps go to the adapter's search click listener, if the adapter provides one.
 */
package recentsearch.items

import android.view.View
import app.theme.ThemeColors
import app.ui.binding.IconTextRowBinding5
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable
import search2.RecentSearchTextData
import search.SearchAdapterHost
import search.SearchClickListener

class RecentSearchTextItem(
    private val item: RecentSearchTextData
) : AbstractItem<RecentSearchTextItem.RecentSearchTextViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.list_icon_text_row

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RecentSearchTextViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(v: View, adapter: ItemAdapter): RecentSearchTextViewHolder =
        RecentSearchTextViewHolder(v, adapter)

    /**
     * Because equals compares the wrapped data, any difference in that data, or any other class of
     * item, asks the adapter for a redraw.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean =
        this != other

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != RecentSearchTextItem::class.java) return false

        other as RecentSearchTextItem

        // Equality is passed entirely to the wrapped data's equals, and hashCode uses the same
        // object's hash, so the two stay consistent.
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int = item.hashCode()


    class RecentSearchTextViewHolder(view: View, adapter: ItemAdapter) :
        AbstractThemedImageLoaderViewHolder(view, adapter),
        Recyclable {
        private lateinit var binding: IconTextRowBinding5
        private lateinit var item: RecentSearchTextData
        private var clickListener: SearchClickListener? = null

        override fun bindViews(v: View) {
            binding = IconTextRowBinding5.bind(v)
        }

        override fun setupListeners() {
            clickListener = (adapter as? SearchAdapterHost)?.searchClickListener
            binding.root.setOnClickListener(::onClick)
        }

        override fun applyTheme() {
            binding.root.background = ThemeColors.createRippleDrawable(theme)
        }

        // The data is stored before binding, so a tap reports the latest query even when no CHANGE
        // payload arrives. Empty payloads bind everything, and each CHANGE payload, matched by
        // identity, binds again.
        fun updateItem(updateObject: RecentSearchTextData, payloads: List<Any?>) {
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
            // The whole query object is passed to the listener, while only its query string is
            // shown in the row.
            clickListener?.onRecentSearchClicked(this.item.query)
        }

        private fun bindContent() {
            binding.text.text = item.query.query
        }
    }
}
