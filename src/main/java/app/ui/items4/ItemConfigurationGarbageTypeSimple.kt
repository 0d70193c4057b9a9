package app.ui.items4

import app.extensions.setVisibleIf
import app.garbage.model.ConfigurationGarbageTypeSimple
import app.garbage.ui.AdvancedItemListener
import app.garbage.ui.NotificationsHolderSource
import app.listing.UpdateType
import app.ui.binding.ToggleRowBinding
import app.ui.common.Recyclable
import app.ui.list.EnabledItem
import com.evtevan.cities.R
import wh.c_2
import wh.h_2
import android.view.View
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import th.b_2
import app.extensions.setEnabledRecursiveDefaults

/**
 * List row for one simple garbage type, identified by type id only.
 */
class ItemConfigurationGarbageTypeSimple(vhu: ConfigurationGarbageTypeSimple) : c_2<ItemConfigurationGarbageTypeSimple, ItemConfigurationGarbageTypeSimple.SimpleViewHolder>(), EnabledItem {

    val item: ConfigurationGarbageTypeSimple = vhu

    // taken once when the item is created
    override val enabled: Boolean = vhu.enabled

    override fun e(): Int {
        return R.layout.item_garbage_config_type_simple
    }

    override fun r(
        adapter: b_2<*>,
        holder: SimpleViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun s(view: View, adapter: b_2<*>): SimpleViewHolder {
        return SimpleViewHolder(view, adapter)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as ItemConfigurationGarbageTypeSimple

        // Equality ignores checked, customized and enabled. Those changes are caught by x.
        if (this.item.type.id == that.item.type.id) return true

        return false
    }

    override fun hashCode(): Int {
        return item.type.id.hashCode()
    }

    /**
     * True when checked, customized or enabled differ. The name and icon are not compared because
     * they are only set on a full bind.
     */
    override fun x(item: h_2<*>?): Boolean {
        return if (item !is ItemConfigurationGarbageTypeSimple) super.x(item)
        else this.item.checked != item.item.checked ||
                this.item.customized != item.item.customized ||
                this.item.enabled != item.item.enabled
    }

    class SimpleViewHolder(view: View, flexibleAdapter: b_2<*>) :
        AbstractThemedImageLoaderViewHolder<SimpleViewHolder>(view, flexibleAdapter),
        Recyclable {

        private var listener: AdvancedItemListener? = null
        private lateinit var item: ConfigurationGarbageTypeSimple
        lateinit var binding: ToggleRowBinding

        private fun bindContent() {
            binding.tvCustomized.setVisibleIf(item.customized)
            binding.toggle.setCheckedNotify(item.checked, false)

            binding.root.setEnabledRecursiveDefaults(item.enabled, listOf(binding.icon.id))

        }

        /**
         * This row applies no theme colours.
         */
        override fun applyTheme() {
        }

        /**
         * Empty payloads mean a full bind. An UPDATE payload refreshes only the badge, the switch
         * and the enabled state. Other payloads are ignored.
         */
        fun updateItem(updateObject: ConfigurationGarbageTypeSimple, payloads: List<Any?>) {
            this.item = updateObject
            if (payloads.isEmpty()) {
                binding.subtitle.text = item.typeName
                binding.container.setBackgroundColor(item.typeIconResId)
                binding.icon.loadUrl(item.type.iconResId)

                bindContent()
            } else {
                for (payload in payloads) {
                    if (payload === UpdateType.UPDATE) {
                        bindContent()
                    }
                }
            }
        }

        override fun initBinding(view: View) {
            binding = ToggleRowBinding.bind(view)
        }

        override fun initListeners() {
            // Null unless J is a NotificationsHolderSource, in which case toggling does nothing.
            listener = (J as? NotificationsHolderSource)?.getItemListener()
            binding.toggle.setOnCheckedChangeListener { _, isChecked ->
                listener?.onTypeCheckedChanged(item.type.id, isChecked)
            }
            // A tap anywhere on the row flips the switch.
            binding.root.setOnClickListener {
                binding.toggle.toggleSilently(true)
            }
        }
    }
}
