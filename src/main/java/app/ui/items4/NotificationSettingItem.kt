/*
 * Shows one notification schedule entry as a themed row. The row's label comes from the model's
 * describe text, and its enabled look follows the model. On each bind the item hands its
 * NotificationSettingData to the ViewHolder. The holder stores that data, fills the label, and
 * reports the stored dateTime to an AdvancedItemListener taken from the adapter when the rounded
 * container is tapped. Equality ignores the data, so differences between two items surface only
 * through shouldNotifyChange.
 */
package app.ui.items4

import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import app.extensions.setEnabledRecursive
import app.garbage.model.NotificationSettingData
import app.garbage.ui.AdvancedItemListener
import app.garbage.ui.NotificationsHolderSource
import app.listing.UpdateType
import app.theme.ThemeColors
import recycling.Recyclable
import app.ui.binding.IconRowBinding3
import android.view.View
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.ui.list.EnabledItem

class NotificationSettingItem(val vhu: NotificationSettingData) :
    AbstractItem<NotificationSettingItem.ViewHolder>(), EnabledItem {

    /** The row's model under the name the schedule adapter reads it by. */
    val item: NotificationSettingData get() = vhu

    // Captured once when the item is created.
    override val enabled: Boolean = vhu.enabled

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindData(updateObject = vhu, payloads = payloads)
    }
    override fun createViewHolder(view: View, adapter: ItemAdapter): ViewHolder {
        return ViewHolder(view, adapter)
    }
    override fun getLayoutRes(): Int = R.layout.item_icon_row_3
    override fun hashCode(): Int {
        // Every instance shares this one hash, matching equals below, which treats any two
        // NotificationSettingItems as equal whatever their data.
        return NotificationSettingItem::class.java.hashCode()
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (NotificationSettingItem::class.java != other?.javaClass) return false
        return true
    }
    /**
     * Reports a change only when dateTime or enabled differs; two items with the same dateTime
     * where one is enabled and one is not return true, while a change confined to other fields of
     * the data returns false.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is NotificationSettingItem) {
            vhu.dateTime != other.vhu.dateTime
                    || vhu.enabled != other.vhu.enabled
        } else {
            super.shouldNotifyChange(other)
        }
    }

    class ViewHolder(
        view: View,
        flexibleAdapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

        private var listener: AdvancedItemListener? = null

        /**
         * Set in bindViews; applyTheme, setupListeners and updateViews all read it, so bindViews
         * must run before any of them.
         */
        lateinit var binding: IconRowBinding3

        /**
         * Replaced on every bindData; the click handler reads it at tap time, so a tap reports the
         * dateTime of the row most recently bound to this holder.
         */
        private lateinit var item: NotificationSettingData

        override fun bindViews(view: View) {
            binding = IconRowBinding3.bind(view)
        }

        override fun applyTheme() {
            binding.roundedContainer.background = theme.createGradientDrawable(
                startColor = theme.primaryColor,
                endColor = theme.secondaryColor,
                radii = FloatArray(8) { 0f }
            )
        }

        override fun setupListeners() {
            // If the adapter is not a NotificationsHolderSource, the listener stays null and taps
            // on the container do nothing.
            listener = (adapter as? NotificationsHolderSource)?.notificationsItemCallback()

            binding.roundedContainer.setOnClickListener {
                listener?.onDateClick(item.dateTime)
            }
        }

        fun bindData(updateObject: NotificationSettingData, payloads: List<Any?>) {
            item = updateObject

            // An empty payload list means a full bind; otherwise only UPDATE payloads refresh the
            // views, once per UPDATE entry, and any other payload is ignored.
            if (payloads.isEmpty()) {
                updateViews()
            } else payloads.forEach {
                if (it == UpdateType.UPDATE) updateViews()
            }
        }

        private fun updateViews() {
            binding.label.text = item.describe(binding.root.context)
            // The rounded container is excluded, so switching the row between enabled and disabled
            // never changes that container's own enabled state.
            binding.root.setEnabledRecursive(
                item.enabled,
                excludeViewIds = listOf(binding.roundedContainer.id)
            )
        }
    }

}
