/*
 * Shows a loading row that carries no data and reuses HeaderLayoutItem.Holder, so binding has
 * nothing to do.
 */
package areaitems

import android.view.View
import com.evtevan.cities.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import adapters.HeaderLayoutItem

/** The row that leads a garbage area list while more areas load: a progress indicator. */
class LoadingAreaItem : AbstractFlexibleItem<HeaderLayoutItem.Holder>() {

    override fun getLayoutRes() = R.layout.item_loading_area

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = HeaderLayoutItem.Holder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: HeaderLayoutItem.Holder,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }

    /**
     * Any two instances are equal, and hashCode comes from the class so it agrees, which makes
     * every loading row count as the same item.
     */
    override fun equals(other: Any?) = other is LoadingAreaItem

    override fun hashCode() = LoadingAreaItem::class.hashCode()
}
