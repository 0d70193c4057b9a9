/*
 * Shows one Language as a radio row in a recycler list and sends taps back through the adapter.
 * ThemedLanguageItem supplies the layout and creates LanguageViewHolder. On bind it passes its
 * Language and payloads to updateItem, which sets the checked state and the label. The holder
 * takes its ResultReceiver from the adapter when that adapter is a RouterProvider, and a click
 * hands the holder's current Language to that receiver.
 */
package app.languages

import android.view.View
import adapters.FlexibleItemAdapter as ItemAdapter
import recycling.Recyclable
import app.locale.Language
import app.navigation3.ResultReceiver
import app.navigation3.RouterProvider
import app.recycler.RecyclerItemBinder
import app.ui.binding.RadioItemBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

class ThemedLanguageItem(val item: Language) :
    RecyclerItemBinder<ThemedLanguageItem.LanguageViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.radio_item
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): LanguageViewHolder {
        return LanguageViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: LanguageViewHolder,
        position: Int,
        payloads: List<Any?>,
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        holder.updateItem(item, payloads)
    }

    /**
     * Equality rests only on item, so two binders for equal Languages count as the same list
     * entry; hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemedLanguageItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    class LanguageViewHolder(view: View, flexibleAdapter: ItemAdapter) :
        AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

        private var adapterListener: ResultReceiver? = null

        lateinit var binding: RadioItemBinding

        lateinit var item: Language
        override fun bindViews(view: View) {
            binding = RadioItemBinding.bind(view)
        }

        override fun onRecycled() = Unit

        override fun onBindView() {
            // Read again on every bind; if the adapter is not a RouterProvider, the listener
            // becomes null and clicks do nothing.
            adapterListener = (adapter as? RouterProvider)?.router
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        fun updateItem(updateObject: Language, payloads: List<Any?>) {
            // Stored even for partial binds, so a later click reports the newest Language.
            item = updateObject
            // A full bind with no payloads refreshes both views; the label is the locale's
            // language name, rendered in the device's default locale.
            if (payloads.isEmpty()) {
                binding.radioButton.isChecked = item.isSelected
                binding.labelView.text = item.locale.displayLanguage
            } else {
                payloads.forEach {
                    when (it) {
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }

        private fun onItemClick(holder: LanguageViewHolder, view: View) {
            adapterListener?.onResultReceived(holder.item)
        }
    }
}
