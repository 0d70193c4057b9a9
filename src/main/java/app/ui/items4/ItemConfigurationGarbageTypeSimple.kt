/*
 * A simpler FlexibleAdapter item that wraps one ConfigurationGarbageTypeSimple as a single toggle
 * row with a title, an icon and a coloured container. bindViewHolder hands the model to
 * SimpleViewHolder.updateItem. An empty payload list gives a full bind, and an UPDATE payload
 * refreshes only the toggle, the title's visibility and the enabled state. Toggle changes are
 * reported to the AdvancedItemListener fetched from the adapter. bindViews must run first, because
 * binding is lateinit.
 */
package app.ui.items4

import app.extensions.setVisibleIf
import app.garbage.model.ConfigurationGarbageTypeSimple
import app.garbage.ui.AdvancedItemListener
import app.garbage.ui.NotificationsHolderSource
import app.listing.UpdateType
import app.ui.binding.ToggleRowBinding
import recycling.Recyclable
import app.ui.list.EnabledItem
import com.evtevan.cities.R
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import android.view.View
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.extensions.setEnabledRecursiveDefaults

class ItemConfigurationGarbageTypeSimple(vhu: ConfigurationGarbageTypeSimple) : AbstractFlexibleItem<ItemConfigurationGarbageTypeSimple.SimpleViewHolder>(), EnabledItem {

    val item: ConfigurationGarbageTypeSimple = vhu

    // taken once when the item is created
    override val enabled: Boolean = vhu.enabled

    override fun getLayoutRes(): Int {
        return R.layout.item_garbage_config_type_simple
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: SimpleViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): SimpleViewHolder {
        return SimpleViewHolder(view, adapter)
    }

    /**
     * Two items are equal exactly when their type ids match, which keeps this consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as ItemConfigurationGarbageTypeSimple

        if (this.item.type.id == that.item.type.id) return true

        return false
    }

    override fun hashCode(): Int {
        return item.type.id.hashCode()
    }

    /**
     * The parameter shadows the item property, so item.item is the new model and this.item is the
     * current one. Only checked, customized and enabled cause a redraw.
     */
    override fun shouldNotifyChange(item: IFlexible<*>?): Boolean {
        return if (item !is ItemConfigurationGarbageTypeSimple) super.shouldNotifyChange(item)
        else this.item.checked != item.item.checked ||
                this.item.customized != item.item.customized ||
                this.item.enabled != item.item.enabled
    }

    class SimpleViewHolder(view: View, flexibleAdapter: FlexibleAdapter<IFlexible<*>>) :
        AbstractThemedImageLoaderViewHolder(view, flexibleAdapter),
        Recyclable {

        private var listener: AdvancedItemListener? = null
        private lateinit var item: ConfigurationGarbageTypeSimple
        lateinit var binding: ToggleRowBinding

        private fun bindContent() {
            // The title is shown only for customized types, so it flips when customized changes,
            // even without a full bind.
            binding.title.setVisibleIf(item.customized)
            binding.toggle.setCheckedNotify(item.checked, false)

            // The icon id is passed as an exception to the recursive enable or disable pass.
            binding.root.setEnabledRecursiveDefaults(item.enabled, listOf(binding.icon.id))

        }

        /**
         * Left empty, so this row keeps the colours set from the model in updateItem.
         */
        override fun applyTheme() {
        }

        fun updateItem(updateObject: ConfigurationGarbageTypeSimple, payloads: List<Any?>) {
            this.item = updateObject
            // Name, background colour and icon are set only on a full bind. Each UPDATE payload,
            // matched by identity, reruns bindContent, and other payloads are ignored.
            if (payloads.isEmpty()) {
                binding.subtitle.text = item.typeName
                binding.container.setBackgroundColor(item.typeBackgroundColor)
                binding.icon.loadUrl(item.type.icon)

                bindContent()
            } else {
                for (payload in payloads) {
                    if (payload === UpdateType.UPDATE) {
                        bindContent()
                    }
                }
            }
        }

        override fun bindViews(view: View) {
            binding = ToggleRowBinding.bind(view)
        }

        override fun setupListeners() {
            // Null unless the adapter is a NotificationsHolderSource, in which case toggling does nothing.
            listener = (adapter as? NotificationsHolderSource)?.getItemListener()
            // The lambda reads item at change time, so it reports the type bound most recently.
            binding.toggle.setOnCheckedChangeListener { _, isChecked ->
                listener?.onTypeCheckedChanged(item.type.id, isChecked)
            }
            // A click anywhere on the row flips the toggle through toggleSilently(true).
            binding.root.setOnClickListener {
                binding.toggle.toggleSilently(true)
            }
        }
    }
}
