package app.environment.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import android.widget.CheckedTextView
import app.environment.model.EnvironmentState
import com.evtevan.cities.R
import eu.davidea.viewholders.FlexibleViewHolder
import items.AbstractItem

/**
 * One row of the environment switch: the environment's name, checked while it is the chosen one.
 * The fragment changes [state] and updates the row.
 */
class EnvironmentListItem(val state: EnvironmentState) :
    AbstractItem<EnvironmentListItem.EnvironmentViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_environment

    override fun createViewHolder(view: View, adapter: ItemAdapter): EnvironmentViewHolder =
        EnvironmentViewHolder(view, adapter)

    override fun bindViewHolder(adapter: ItemAdapter, holder: EnvironmentViewHolder, position: Int, payloads: List<Any?>) {
        holder.nameView.text = state.environment.name
        holder.nameView.isChecked = state.selected
    }

    /** One row per environment, whatever its selection. */
    override fun equals(other: Any?): Boolean =
        other is EnvironmentListItem && other.state.environment == state.environment

    override fun hashCode(): Int = state.environment.hashCode()

    class EnvironmentViewHolder(view: View, adapter: ItemAdapter) : FlexibleViewHolder(view, adapter) {
        val nameView: CheckedTextView = view.findViewById(R.id.environment_name)
    }
}
