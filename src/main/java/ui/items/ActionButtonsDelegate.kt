/*
 * Supplies a recycler row with two tappable panels whose clicks go to the report screen exposed by
 * the adapter. The delegate inflates the layout and creates the holder, and binding runs only the
 * base binder's logic. The holder attaches its listeners when it is set up. All delegate instances
 * compare equal, so the list treats any two of them as the same item.
 */
package ui.items

import com.evtevan.cities.R
import android.view.View
import app.lists.ReportScreen
import app.lists.ReportScreenProvider
import app.recycler.RecyclerItemBinder
import app.ui.binding.RoundedLinearBinding3
import recycling.Recyclable
import app.ui.list.ThemedCardHolder
import adapters.FlexibleItemAdapter as ItemAdapter

class ActionButtonsDelegate : RecyclerItemBinder<ActionButtonsDelegate.ActionButtonsHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_report_button_holder

    /**
     * Defined as an extension so binding runs in the holder's scope. The labelled super call
     * reaches the base binder's bindViewHolder instead of the override below, which would call
     * back into this method without end.
     */
    private fun ActionButtonsHolder.bindItem(
        adapter: ItemAdapter,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super@ActionButtonsDelegate.bindViewHolder(adapter, this, position, payloads)
    }

    override fun createViewHolder(itemView: View, adapter: ItemAdapter): ActionButtonsHolder {
        return ActionButtonsHolder(itemView, adapter)
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: ActionButtonsHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindItem(adapter, position, payloads)
    }

    /**
     * Any two ActionButtonsDelegate instances are equal, which matches the class-based hash code
     * below. The row carries no data that could tell instances apart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionButtonsDelegate) return false
        /*always */
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    class ActionButtonsHolder(itemView: View, adapter: ItemAdapter) :
        ThemedCardHolder(itemView, adapter), Recyclable {

        lateinit var binding: RoundedLinearBinding3

        private var listener: ReportScreen? = null

        override fun onRecycled() {
            /*None*/
        }

        override fun bindViews(view: View) {
            binding = RoundedLinearBinding3.bind(view)
        }

        override fun setupListeners() {
            // The report screen is resolved only when the adapter implements ReportScreenProvider.
            // Otherwise the listener stays null and both panel clicks do nothing.
            listener = (adapter as? ReportScreenProvider)?.reportScreen
            binding.firstPanel.setOnClickListener(::onPrimaryClick)
            binding.secondPanel.setOnClickListener(::onSecondaryClick)
        }

        private fun onPrimaryClick(view: View) {
            listener?.showProgress()
        }

        private fun onSecondaryClick(view: View) {
            listener?.clearInput()
        }
    }
}
