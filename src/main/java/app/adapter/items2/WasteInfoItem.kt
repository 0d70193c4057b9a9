/*
 * Shows one text label taken from a WasteDescriptionModel. bindViewHolder hands the model to the
 * holder's bindItem. bindItem stores the model and, when called with no payloads, writes its text
 * into the label through LabelBinding4. A bind with payloads leaves the label as it was. Two items
 * are equal only when both are exactly WasteInfoItem and their models are equal. hashCode follows
 * the model, which keeps it consistent with equals.
 */
package app.adapter.items2

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.garbage.model.WasteDescriptionModel as WasteInformation
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import app.ui.binding.LabelBinding4
import items.AbstractItem

class WasteInfoItem(val item: WasteInformation) : AbstractItem<WasteInfoItem.WasteInfoViewHolder>() {

    class WasteInfoViewHolder(
        itemView: View,
        flexibleAdapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(itemView, flexibleAdapter), Recyclable {

        override fun bindViews(view: View) {
            binding = LabelBinding4.bind(view)
        }

        lateinit var binding: LabelBinding4
        private lateinit var item: WasteInformation

        fun bindItem(
            updateObject: WasteInformation,
            payloads: MutableList<Any>
        ) {
            // The model is stored before the payload check, so it reflects the latest bind even
            // when the label is not rewritten.
            item = updateObject
            if (payloads.isEmpty()) {
                binding.apply {
                    label.text = item.text
                }
            } else {
                for (payload in payloads) {
                }
            }
        }

        override fun onRecycled() {
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other?.javaClass != WasteInfoItem::class.java) false
        else this.item == (other as WasteInfoItem).item
    }

    override fun hashCode(): Int {
        return this.item.hashCode()
    }

    //define the layout form the resource

    override fun getLayoutRes(): Int {
        return R.layout._list_item_waste_info
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: WasteInfoViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): WasteInfoViewHolder = WasteInfoViewHolder(view, adapter)
}
