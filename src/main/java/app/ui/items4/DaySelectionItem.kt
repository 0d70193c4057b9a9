/*
 * Shows one day-selection option from the configuration model as a radio row in a FlexibleAdapter
 * list. The item supplies the layout and view holder, and hands its model and the payloads to the
 * holder's update. On a full bind, update sets the label and checked state; on an UPDATE payload
 * it sets only the checked state. Identity rests on daysBefore alone, while a change in checked or
 * daysBefore asks the adapter to rebind. Tapping the row toggles the radio button, whose change
 * listener forwards to onClick on the item view.
 */
package app.ui.items4

import android.view.View
import android.widget.CompoundButton
import androidx.annotation.LayoutRes
import app.garbage.model.ConfigurationDaySelection
import app.garbage.ui.AdvancedItemListener
import app.garbage.ui.NotificationsHolderSource
import app.listing.UpdateType
import app.ui.binding.RadioOptionItemBinding
import recycling.Recyclable
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class DaySelectionItem(private val item: ConfigurationDaySelection) :
        AbstractFlexibleItem<DaySelectionItem.DaySelectionViewHolder>() {
    val itemModel: ConfigurationDaySelection
        get() = item

    /**
     * Bind method of this class handles the visuals
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: DaySelectionViewHolder, position: Int, payloads: MutableList<Any>) =
            holder.update(item, payloads)

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.day_selection_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) =
            DaySelectionViewHolder(view, adapter)

    /**
     * Two items are equal when their daysBefore values match, whatever their checked state. So the
     * adapter keeps a toggled option as the same row and leaves shouldNotifyChange to decide
     * whether to refresh it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false

        val that = other as DaySelectionItem

        return item.daysBefore == that.item.daysBefore
    }

    /**
     * Uses daysBefore directly, which keeps it consistent with equals; for example, an option for
     * 3 days hashes to 3.
     */
    override fun hashCode(): Int =
            item.daysBefore

    /**
     * A change is notified when the checked state or the number of days differs from the new item's.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>) =
            when (newItem) {
                is DaySelectionItem -> item.checked != newItem.item.checked || item.daysBefore != newItem.item.daysBefore

                else -> super.shouldNotifyChange(newItem)
            }

    /**
     * The internal viewHolder of this item.
     */
    class DaySelectionViewHolder(view: View, flexibleAdapter: FlexibleAdapter<IFlexible<*>>) :
            AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

        /**
         * Set by update before anything is bound; bindChecked and the label code read it, so
         * neither may run before the first update.
         */
        private lateinit var item: ConfigurationDaySelection

        private var listener: AdvancedItemListener? = null

        lateinit var binding: RadioOptionItemBinding

        override fun bindViews(view: View) {
            binding = RadioOptionItemBinding.bind(view)
        }

        override fun setupListeners() {
            // Found only when the adapter implements NotificationsHolderSource; otherwise it stays
            // null.
            listener = (adapter as? NotificationsHolderSource)?.itemListener

            binding.radioButton.setOnCheckedChangeListener(::onCheckedChanged)

            binding.root.setOnClickListener(::onContainerClicked)
        }

        private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
            onClick(itemView)
        }

        private fun onContainerClicked(view: View) {
            binding.radioButton.toggleChecked(true)
        }

        private fun bindChecked() {
            // Runs with notifyListener = false so binding the model's state does not trigger
            // onCheckedChanged and report a click.
            binding.radioButton.setCheckedNotify(item.checked, notifyListener = false)
        }

        override fun onRecycled() = Unit

        fun update(updateObject: ConfigurationDaySelection, payloads: MutableList<Any>) {
            item = updateObject

            if (payloads.isEmpty()) {
                // there were NO partial changes, so bind all (this mean full change or visible for first time)
                binding.titleView.text = item.getLabel(binding.root.context)
                bindChecked()
            } else {
                // there are partial changes, so bind just them on the view
                for (`object` in payloads) {

                    // Payloads that are not UpdateType are ignored, and so are UpdateType values
                    // other than UPDATE. Each UPDATE payload rebinds the checked state again.
                    if (`object` is UpdateType) {
                        when (`object`) {
                            UpdateType.UPDATE -> {
                                bindChecked()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}
