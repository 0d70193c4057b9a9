/*
 * Binds one BonusWorldSettings2 to a checkbox row. On each bind the model passes its settings to
 * the holder, which stores them and picks a corner background from isShowBadge. Only when there
 * are no payloads does it fill the checkbox, image and title from bonusWorld. Tapping the row
 * flips isEnabled on that same settings object and reports ADD or REMOVE to the selection listener
 * of a ProfileSearchAdapter. Identity follows the settings object through equals and hashCode,
 * while shouldNotifyChange asks equalsState whether the row needs redrawing.
 */
package app.ui.items3

import com.evtevan.cities.R
import android.view.View
import app.galdeza.BonusWorldSettings2
import app.listener2.ChangeListener
import app.profiles.ProfileSearchAdapter
import app.ui.binding.CheckableItemBinding
import app.ui.theme.ThemeDrawables
import app.ui.theme.ThemeDrawables.CornerPosition
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable

class CheckableItemModel(val item: BonusWorldSettings2) : AbstractItem<CheckableItemModel.CheckableItemViewHolder>() {

    class CheckableItemViewHolder(root: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(root, adapter), Recyclable {

        lateinit var item: BonusWorldSettings2
        private var actionListener: ChangeListener? = null

        /**
         * A recycled holder gets the theme's default checkbox tint back.
         */
        override fun onRecycled() {
            binding.checkBox.buttonTintList = theme.defaultColorStates
        }

        override fun bindViews(view: View) {
            binding = CheckableItemBinding.bind(view)
        }

        lateinit var binding: CheckableItemBinding

        override fun setupListeners() {
            // Stays null unless the adapter is a ProfileSearchAdapter; taps then still toggle the
            // checkbox but report nothing.
            actionListener = (adapter as? ProfileSearchAdapter)?.selection
            binding.root.setOnClickListener { view -> onCheckClicked(this, view) }
        }


        /** The background needs the bound settings, so it is set on each bind rather than with the theme. */
        override fun applyBackgrounds() {}

        override fun updateBackground() {
            // Example: isShowBadge false gives CENTER corners, true gives BOTTOM corners.
            binding.root.background = ThemeDrawables.createCornerDrawable(theme, if (item.isShowBadge.not()) CornerPosition.CENTER else CornerPosition.BOTTOM)
        }


        fun bindUpdate(updateObject: BonusWorldSettings2, payloads: MutableList<Any>) {
            item = updateObject
            // Runs even on payload-only binds, so a change to isShowBadge reshapes the row without
            // a full rebind.
            updateBackground()

            if (payloads.isEmpty()) {
                // With no bonusWorld the method returns here, so the checkbox, image and title
                // keep whatever they showed before.
                val bonusWorld = item.bonusWorld ?: return
                binding.checkBox.isChecked = item.isEnabled
                binding.imageView.bind(bonusWorld)
                binding.titleText.text = bonusWorld.name
            }
        }

        private fun onCheckClicked(holder: CheckableItemViewHolder, view: View) {
            // The listener is called before isEnabled flips, so anything it reads from the
            // settings still shows the old state.
            if (holder.item.isEnabled) {
                holder.actionListener?.onChange(holder.item.bonusWorld, ChangeListener.ChangeType.REMOVE)
                holder.item.isEnabled = false
            } else {
                holder.actionListener?.onChange(holder.item.bonusWorld, ChangeListener.ChangeType.ADD)
                holder.item.isEnabled = true
            }
            // The checkbox is set from the flag rather than from its own toggle.
            holder.binding.checkBox.isChecked = holder.item.isEnabled
        }
    }


    override fun bindViewHolder(adapter: ItemAdapter, holder: CheckableItemViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItem(adapter, holder, position, payloads)
    }

    fun bindItem(adapter: ItemAdapter, holder: CheckableItemViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindUpdate(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): CheckableItemViewHolder {
        return CheckableItemViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.checkable_item


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckableItemModel) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        if (other is CheckableItemModel) {
            // Returns true only when equalsState reports a difference, so equal settings cause no
            // redraw.
            return item.equalsState(other.item).not()
        }
        return super.shouldNotifyChange(other)
    }
}
