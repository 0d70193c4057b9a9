package areaitems

import android.view.View
import com.evtevan.cities.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/** The row that leads a garbage area list while more areas load: a progress indicator. */
class LoadingAreaItem : AbstractFlexibleItem<FlexibleViewHolder>() {

    override fun getLayoutRes() = R.layout.item_loading_area

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = FlexibleViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }

    override fun equals(other: Any?) = other is LoadingAreaItem

    override fun hashCode() = LoadingAreaItem::class.hashCode()
}
