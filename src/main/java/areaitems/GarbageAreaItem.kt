/*
 * Puts one garbage area in a FlexibleAdapter list. createViewHolder wraps the item_garbage_area
 * view in a ViewHolder that finds the name view once. Each bind then writes the model's name and
 * sets a fresh click listener.
 */
package areaitems

import android.view.View
import android.widget.TextView
import app.garbage.model.GarbageAreaModel
import app.garbage.ui.GarbageAreasView
import com.evtevan.cities.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A garbage area row: shows the area's name and hands a tap to the listener of its adapter.
 */
class GarbageAreaItem(val model: GarbageAreaModel) : AbstractFlexibleItem<GarbageAreaItem.ViewHolder>() {

    override fun getLayoutRes() = R.layout.item_garbage_area

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.name.text = model.name
        // The listener is looked up at tap time. If the adapter is not a GarbageAreasView or has
        // no listener, the tap does nothing.
        holder.itemView.setOnClickListener {
            (adapter as? GarbageAreasView)?.getListener()?.onGarbageAreaSelected(model.garbageArea)
        }
    }

    /**
     * Two items with the same area id are equal whatever their names, and hashCode uses that id so
     * the two agree.
     */
    override fun equals(other: Any?) = other is GarbageAreaItem && other.model.garbageArea.id == model.garbageArea.id

    override fun hashCode() = model.garbageArea.id.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val name: TextView = view.findViewById(R.id.garbage_area_name)
    }
}
