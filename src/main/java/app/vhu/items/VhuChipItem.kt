/*
 * Renders one filter choice as a chip row and sends taps to the owning adapter's controller. The
 * adapter binds the FilterItem into ChipViewHolder, which stores it, writes the label and picks a
 * style from its selection flag. Identity comes from the filter id, but shouldNotifyChange also
 * compares selection, so toggling a filter restyles the same chip instead of replacing it.
 */
package app.vhu.items

import app.listing.UpdateType
import app.mycity.vhu.VHUFilterItem as FilterItem
import app.ui.binding.ChipBinding
import recycling.Recyclable
import controller.ItemController
import controller.ItemHost
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.button.Chip.Style as ChipStyle

class VhuChipItem(
    private val chipModel: FilterItem
) : AbstractItem<RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.chip

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RecyclerView.ViewHolder,
        i: Int,
        payloads: List<Any>
    ) {
        bindHolder(adapter, holder as ChipViewHolder, i, payloads)
    }

    fun bindHolder(adapter: ItemAdapter, holder: ChipViewHolder, i: Int, payloads: List<Any>) {
        holder.bindUpdate(chipModel, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter):ChipViewHolder {
        return ChipViewHolder(view,adapter)
    }

    /**
     * Two chips are the same item when their filter ids match, even if label or selection differ;
     * hashCode uses the same id to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VhuChipItem) return false

        return this.chipModel.id == other.chipModel.id
    }

    override fun hashCode(): Int {
        return chipModel.id.hashCode()
    }

    override fun shouldNotifyChange(h: AdapterItem): Boolean {
        return if (h is VhuChipItem) {
            // Selection is checked here because equals ignores it; for example, the same id with
            // isSelected going from false to true returns true and triggers a rebind.
            this.chipModel.id != h.chipModel.id || this.chipModel.isSelected != h.chipModel.isSelected
        } else {
            super.shouldNotifyChange(h)
        }
    }

    class ChipViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var item: FilterItem
        private var listener: ItemController? = null
        private lateinit var binding: ChipBinding

        override fun bindViews(view: View) {
            setBinding(ChipBinding.bind(view))
        }

        override fun setupListeners() {
            // Stays null when the owning adapter is not an ItemHost, and taps then do nothing.
            listener = (parentAdapter as? ItemHost)?.controller
            getBinding().root.setOnClickListener {
                // The item is read at click time, so the most recently bound model is sent;
                // reading it before the first bindUpdate throws because it is lateinit.
                listener?.onFilterSelected(getItem())
            }
        }

        override fun onRecycled() {

        }

        fun getBinding(): ChipBinding {
            return binding
        }

        fun setBinding(el: ChipBinding) {
            this.binding = el
        }

        fun getItem(): FilterItem {
            return this.item
        }

        fun setItem(el: FilterItem) {
            this.item = el
        }

        fun bindUpdate(updateObject: FilterItem, payloads: List<Any>) {
            setItem(updateObject)
            // An empty payload list means a full bind that sets both label and style. With
            // payloads, only UPDATE or CHANGE restyles the chip, the label stays as shown, and any
            // other payload is ignored.
            if (payloads.isEmpty())  {
                with(getBinding()) {
                    root.text = getItem().label.resolve(root.context)
                    applyStyle()
                }
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        UpdateType.UPDATE, AdapterPayload.CHANGE -> {
                            applyStyle()
                        }
                    }
                }
            }
        }

        private fun applyStyle() {
            getBinding().root.style = when (getItem().isSelected) {
                true -> ChipStyle.FILLED_ELEVATED
                false -> ChipStyle.OUTLINED
            }
        }
    }

}
