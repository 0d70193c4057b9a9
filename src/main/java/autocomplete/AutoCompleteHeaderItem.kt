/*
 * Renders a search-query header row in a FlexibleAdapter list. The item holds a QueryHeader and
 * passes it to its holder, which shows a formatted line built from the search term. When the row
 * is tapped, the holder asks the adapter-supplied click listener to search for that term. The
 * holder gets its binding from bindViews, its listener from setupListeners and its data from
 * updateItem, and it rebinds the text only for an empty payload list or a CHANGE payload.
 */
package autocomplete

import android.view.View
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.ui.binding.IconTextLinearBinding2
import listeners.ArticleClickListener
import listeners.ArticleListenerProvider
import recycling.Recyclable
import app.items2.QueryHeader
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import app.theme.ThemeColors
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class AutoCompleteHeaderItem(
        private val item: QueryHeader
) : AbstractFlexibleItem<AutoCompleteHeaderItem.AutoCompleteHeaderHolder>() {

    override fun getLayoutRes() = R.layout.icon_text_linear

    /**
     * Passes the adapter's payload list through, so the holder decides whether the text must be
     * rebound.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: AutoCompleteHeaderHolder, position: Int, payloads: List<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) =
            AutoCompleteHeaderHolder(view, adapter)

    // True when the new item carries different data.
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        // An item of any other type never triggers a change notification, whatever it contains.
        return if (newItem is AutoCompleteHeaderItem) this.item != newItem.item
        else false
    }

    /**
     * Any two AutoCompleteHeaderItem instances are equal whatever QueryHeader they hold, so a new
     * header counts as the same row and only shouldNotifyChange notices that its content differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    // Constant for all instances, matching equals().
    override fun hashCode(): Int {
        return AutoCompleteHeaderItem::javaClass.hashCode()
    }

    class AutoCompleteHeaderHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, adapter),
            Recyclable {
        private var listener: ArticleClickListener? = null
        /**
         * Lateinit, so bindViews must run before onBind or bindContent reads it, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var binding: IconTextLinearBinding2
        /**
         * Set only by updateItem. A click reads it, so updateItem must run before the row can be
         * tapped without throwing.
         */
        private lateinit var item: QueryHeader

        override fun onBind() {
            binding.root.background = ThemeColors.createRippleDrawableWithDefaults(theme)
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        override fun bindViews(view: View) {
            binding = IconTextLinearBinding2.bind(view)
        }

        override fun setupListeners() {
            val listenerProvider = adapter as? ArticleListenerProvider
            // Null when the adapter is not an ArticleListenerProvider, and the header click is then ignored.
            listener = listenerProvider?.provideClickListener()
        }

        private fun onItemClick(holder: AutoCompleteHeaderHolder, view: View?) {
            // Does nothing when no listener was provided. Otherwise it forwards the search term
            // read at click time, so the latest updateItem value is the one used.
            holder.listener?.onSearchForQueryClicked(holder.item.searchTerm)
        }

        fun updateItem(updateObject: QueryHeader, payloads: List<*>) {
            item = updateObject
            // An empty payload list means a full bind, so the text is always set in that case.
            if (payloads.isEmpty()) {
                bindContent()
            } else {
                payloads.forEach { payload ->
                    if (payload === Payload.CHANGE) {
                        bindContent()
                    }
                }
            }
        }

        private fun bindContent() {
            val context = binding.root.context
            // The search term fills the format argument of the all_results_rubrics string
            // resource.
            binding.textView.text = context.getString(R.string.all_results_rubrics, item.searchTerm)
        }
    }
}
