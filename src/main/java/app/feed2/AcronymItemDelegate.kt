/*
 * Shows one PublishToCity as a tappable row with an acronym, a name and a checkbox, and reports
 * taps to a validation callback. The delegate treats rows with the same relationId as the same
 * item and asks for a rebind only when the name or selection changed. The adapter then passes
 * payloads to the holder's bindItem, which refreshes the views and the style. The holder reads its
 * callback from the adapter in setupCallbacks, and unbinding hands the holder to
 * ViewHolderUtils.recycle.
 */
package app.feed2

import com.evtevan.cities.R

import android.view.View
import app.extensions.normalize
import app.listing.UpdateType
import app.ui.binding.AcronymCheckBinding
import app.ui.list.ThemedCardHolder
import com.evtevan.v2.core.ui.views.ColorStyle
import contracts.CallbackProvider
import contracts.ValidationCallback
import feed.model.PublishToCity
import recycling.Recyclable
import recycling.ViewHolderUtils
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class AcronymItemDelegate(val vhu: PublishToCity) :
        AbstractItem<AcronymItemDelegate.AcronymItemViewHolder>() {

    override fun bindViewHolder(adapter: ItemAdapter, holder: AcronymItemViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItem(vhu, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): AcronymItemViewHolder {
        return AcronymItemViewHolder(view, adapter)
    }

    override fun unbindViewHolder(adapter: ItemAdapter, holder: AcronymItemViewHolder, position: Int) {
        // Unbinding does not clear any views here; it only hands this holder to
        // ViewHolderUtils.recycle through markAttached.
        holder.markAttached()
    }

    override fun getLayoutRes() = R.layout.acronym_check

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcronymItemDelegate) return false

        // Identity rests on relationId alone, so two items for one relation with different names
        // or selection are still equal, and shouldNotifyChange tells them apart.
        if (vhu.relationId != other.vhu.relationId) return false

        return true
    }

    /**
     * Hashes only relationId, so equal delegates always share a hash code.
     */
    override fun hashCode(): Int = vhu.relationId.hashCode()

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is AcronymItemDelegate) {
            // True means the row is rebound: for example, same relationId with isSelected false in
            // this item and true in newItem gives true. An identical name and selection gives
            // false.
            return vhu.relationName != newItem.vhu.relationName
                   || vhu.isSelected != newItem.vhu.isSelected
        }

        // Items of any other type fall back to the base class rule.
        return super.shouldNotifyChange(newItem)
    }

    class AcronymItemViewHolder(view: View, adapter: ItemAdapter) :
            ThemedCardHolder(view, adapter), Recyclable {

        private lateinit var binding: AcronymCheckBinding
        private lateinit var item: PublishToCity
        private var listener: ValidationCallback? = null

        override fun bindViews(view: View) {
            binding = AcronymCheckBinding.bind(view)
        }

        override fun setupCallbacks() {
            // Read once per setup: if the adapter is not a CallbackProvider, listener stays null
            // and taps do nothing.
            listener = (adapter as? CallbackProvider)?.validationCallback
            binding.root.setOnClickListener {
                // Reads item when the tap happens, so it reports the PublishToCity from the latest
                // bindItem call.
                listener?.onValidated(item.relationId, item.isSelected.normalize)
            }
        }

        override fun updateBackground() {}

        fun markAttached() {
            ViewHolderUtils.recycle(this)
        }

        fun bindItem(updateObject: PublishToCity, payloads: MutableList<Any>) {
            // Item is replaced on every call, even when no payload matches, so the next tap
            // reports the new data.
            item = updateObject
            // A full bind sets acronym, text and style. Partial UPDATE or CHANGE payloads also
            // refresh acronym, text and style; other payloads are ignored.
            if (payloads.isEmpty()) {
                binding.acronym.bind(item)
                binding.text.text = item.relationName
                updateStyle()
            } else {
                // Each matching payload repeats the full refresh, so two UPDATE entries refresh
                // the row twice.
                payloads.forEach {
                    when (it) {
                        UpdateType.UPDATE,
                        AdapterPayload.CHANGE -> {
                            binding.acronym.bind(item)
                            binding.text.text = item.relationName
                            updateStyle()
                        }
                    }
                }
            }
        }

        private fun updateStyle() {
            // A selected item gets TEXT_INTENSE and a checked box, an unselected one TEXT_LIGHT
            // and an empty box, so the text color and the checkbox always agree.
            val colorStyle = when (item.isSelected) {
                true -> ColorStyle.TEXT_INTENSE
                false -> ColorStyle.TEXT_LIGHT
            }
            binding.text.setColorStyle(colorStyle)
            binding.checkBox.isChecked = item.isSelected
        }

    }

}
