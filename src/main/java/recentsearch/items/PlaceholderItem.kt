/*
 * Provides a list row that shows the single-text layout with no content bound, and that differs
 * from the layout default only in a background taken from the theme.
 */
package recentsearch.items

import android.view.View
import app.ui.binding.SingleTextBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem

class PlaceholderItem : AbstractItem<PlaceholderItem.PlaceholderViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.list_single_text_item

    /**
     * Left empty on purpose: the placeholder holds no data, so nothing is bound for any position
     * or payload.
     */
    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: PlaceholderViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
    }

    override fun createViewHolder(v: View, adapter: ItemAdapter): PlaceholderViewHolder =
        PlaceholderViewHolder(v, adapter)

    /**
     * Only the same instance is equal. All instances share one class-based hash, which still
     * agrees with equals because equal items are always identical.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return PlaceholderItem::class.java.hashCode()
    }

    class PlaceholderViewHolder(
        view: View,
        flexibleAdapter: ItemAdapter
    ) :
        AbstractThemedImageLoaderViewHolder(view, flexibleAdapter) {
        lateinit var binding: SingleTextBinding

        override fun applyTheme() = Unit

        /**
         * The background colour is set once, when the views are bound; applyTheme does nothing, so
         * a later theme change does not recolour this row.
         */
        override fun bindViews(v: View) {
            binding = SingleTextBinding.bind(v)
            binding.root.setBackgroundColor(theme.backgroundColor)
        }
    }
}
