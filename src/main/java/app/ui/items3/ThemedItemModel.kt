/*
 * Shows a Page's name on a label card. The model hands its page to the holder on each bind.
 * Tapping the card reports that page as REMOVE to the selection listener of a ProfileAdapter.
 * Equality and hash code follow the page, so the list treats models with equal pages as the same
 * item.
 */
package app.ui.items3

import com.evtevan.cities.R
import android.view.View
import app.pagemodel.Page
import app.profiles.ProfileAdapter
import app.listener2.ChangeListener
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.ui.binding.ImageLabelCardBinding
import recycling.Recyclable
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem

class ThemedItemModel(private val item: Page) :
    AbstractItem<ThemedItemModel.ThemedItemViewHolder>() {

    class ThemedItemViewHolder(view: View, adapter: ItemAdapter) :
        AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        lateinit var binding: ImageLabelCardBinding
        lateinit var item: Page
        private var actionListener: ChangeListener? = null

        /**
         * The holder changes no view state beyond the label, so there is nothing to reset.
         */
        override fun onRecycled() {

        }

        override fun bindViews(view: View) {
            binding = ImageLabelCardBinding.bind(view)
        }

        override fun setupListeners() {
            // Stays null unless the adapter is a ProfileAdapter; a tap then does nothing.
            actionListener = (adapter as? ProfileAdapter)?.selection
            binding.root.setOnClickListener({ view -> onRemoveClicked(this, view) })
        }

        fun bindUpdate(updateObject: Page, payloads: MutableList<Any>) {
            this.item = updateObject
            // Payloads are ignored, so every bind rewrites the label.
            binding.label.text = item.name
        }

        private fun onRemoveClicked(holder: ThemedItemViewHolder, view: View) {
            // Only the listener is notified; the card and the page are left unchanged here.
            holder.actionListener?.onChange(holder.item, ChangeListener.ChangeType.REMOVE)
        }
    }


    override fun bindViewHolder(adapter: ItemAdapter, holder: ThemedItemViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItem(adapter, holder, position, payloads)
    }

    fun bindItem(adapter: ItemAdapter, holder: ThemedItemViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindUpdate(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): ThemedItemViewHolder {
        return ThemedItemViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.image_label_card

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemedItemModel) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

}
