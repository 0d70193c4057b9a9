/*
 * Shows the notifications header card, made up of the display name, a switch mirroring
 * notificationsEnabled, a tinted card shown while push notifications are off, and an optional
 * unsubscribe section. The holder takes an AdvancedItemListener from the adapter and routes taps
 * and switch changes to it without reading the stored model. A full bind sets the name and
 * refreshes everything else, while an UPDATE payload refreshes only the switch, card and
 * unsubscribe section. Equality ignores the data, so differences are detected only through
 * shouldNotifyChange.
 */
package app.ui.items4

import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import app.extensions.setEnabledRecursive
import app.extensions.setVisibleIf
import app.garbage.model.ConfigurationHeader
import app.garbage.ui.AdvancedItemListener
import app.garbage.ui.NotificationsHolderSource
import app.listing.UpdateType
import app.theme.ThemeColors
import recycling.Recyclable
import app.ui.binding.DetailBinding
import android.view.View
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

class PushNotificationsItem(val vhu: ConfigurationHeader) :
    AbstractItem<PushNotificationsItem.ViewHolder>() {

    /** The row's model under the name the schedule adapter reads it by. */
    val item: ConfigurationHeader get() = vhu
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
    override fun getLayoutRes(): Int = R.layout.item_notifications
    override fun hashCode(): Int {
        // Constant per class, matching equals, which treats any two PushNotificationsItems as
        // equal.
        return PushNotificationsItem::class.java.hashCode()
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (PushNotificationsItem::class.java != other?.javaClass) return false
        return true
    }
    /**
     * True when any of the four compared fields differs; for example, a change in displayName
     * alone still returns true.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is PushNotificationsItem) {
            vhu.notificationsEnabled != other.vhu.notificationsEnabled ||
                    vhu.pushNotificationsEnabled != other.vhu.pushNotificationsEnabled ||
                    vhu.displayName != other.vhu.displayName ||
                    vhu.enableUnsubscribe != other.vhu.enableUnsubscribe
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
         * Set in bindViews and read by applyTheme, setupListeners and bindData, so bindViews must
         * run before them.
         */
        lateinit var binding: DetailBinding

        private lateinit var item: ConfigurationHeader

        override fun bindViews(view: View) {
            binding = DetailBinding.bind(view)
        }

        override fun applyTheme() {
            // Start and end use the same accent tint, so the gradient draws a single flat color.
            val c = ThemeColors.withAlpha(theme.accentColor, 24)
            binding.cardContainer.background = theme.createGradientDrawable(
                startColor = c,
                endColor = c,
                radii = FloatArray(8) { 0f }
            )
        }

        override fun setupListeners() {
            // With an adapter that is not a NotificationsHolderSource, the listener is null and
            // every handler below that calls it does nothing.
            listener = (adapter as? NotificationsHolderSource)?.notificationsItemCallback()

            binding.websiteText.setOnClickListener { listener?.onEnable() }
            binding.cardContainer.setOnClickListener { listener?.onSettings() }
            binding.toggle.setOnCheckedChangeListener { _, checked -> listener?.onSwitchChanged(checked) }
            // Tapping the first section flips the switch through toggleSilently rather than
            // calling the listener itself.
            binding.firstSection.setOnClickListener { binding.toggle.toggleSilently(true) }
            binding.secondSection.setOnClickListener { listener?.onUnsubscribe() }
        }

        fun bindData(updateObject: ConfigurationHeader, payloads: List<Any?>) {
            item = updateObject

            // displayName is written only on a full bind; an UPDATE payload leaves the address
            // text as it was.
            if (payloads.isEmpty()) {
                binding.addressText.text = item.displayName

                updateViews()
            } else payloads.forEach {
                // Each UPDATE entry triggers its own refresh; other payload values are ignored.
                if (it == UpdateType.UPDATE) updateViews()
            }
        }

        private fun updateViews() {
            // animate = false keeps a bind from reporting the restored state to the listener as a
            // user change.
            binding.toggle.setCheckedNotify(item.notificationsEnabled, animate = false)

            // The card is visible only while push notifications are disabled, so its onSettings
            // tap can fire only then.
            binding.cardContainer.setVisibleIf(!item.pushNotificationsEnabled)

            // Visibility and enabled state are set separately, so the section can be visible yet
            // disabled when showUnsubscribe is true and enableUnsubscribe is false.
            binding.secondSection.setVisibleIf(item.showUnsubscribe)
            binding.secondSection.setEnabledRecursive(item.enableUnsubscribe)
        }
    }

}
