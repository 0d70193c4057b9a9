/*
 * Shows a single configuration toggle as a list row whose whole view tree follows the model's
 * enabled flag, and reports taps on its content to the adapter's item listener. The item hands its
 * model and the payloads to the holder's update. Update applies the enabled state on a full bind
 * or on an UPDATE payload. All ToggleItem instances are equal and share one hash, so the adapter
 * pairs a new one with the existing row and rebinds only when enabled differs.
 */
package app.ui.items4

import android.view.View
import androidx.annotation.LayoutRes
import app.extensions.setEnabledRecursive
import app.garbage.model.ConfigurationToggle
import app.garbage.ui.AdvancedItemListener
import app.garbage.ui.NotificationsHolderSource
import app.listing.UpdateType
import app.ui.binding.SimpleLinearBinding
import app.ui.list.EnabledItem
import recycling.Recyclable
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class ToggleItem(private val item: ConfigurationToggle) :
        AbstractFlexibleItem<ToggleItem.ToggleItemViewHolder>(), EnabledItem {
    val itemModel get() = item

    /**
     * Read once when the item is built, so later changes to the enabled flag inside the model
     * object are not seen here.
     */
    override val enabled: Boolean = item.enabled

    /**
     * Bind method of this class handles the visuals
     */
    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: ToggleItemViewHolder,
            position: Int,
            payloads: MutableList<Any>
    ) =
            holder.update(item, payloads)

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) =
            ToggleItemViewHolder(view, adapter)

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.toggle_item

    /**
     * Any two ToggleItem instances are equal whatever their model, which matches the class-based
     * hashCode. The adapter therefore treats a replacement as the same row and relies on
     * shouldNotifyChange for refreshing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false

        return true
    }

    override fun hashCode(): Int =
            javaClass.hashCode()

    /**
     * A change is notified when the enabled state differs from the new item's.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>) =
            when (newItem) {
                is ToggleItem ->
                    item.enabled != newItem.item.enabled
                else -> super.shouldNotifyChange(newItem)
            }

    /**
     * The internal viewHolder of this item.
     */
    class ToggleItemViewHolder(view: View, flexibleAdapter: FlexibleAdapter<IFlexible<*>>) :
            AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

        private lateinit var item: ConfigurationToggle

        /**
         * Stays null when the adapter is not a NotificationsHolderSource; in that case taps do
         * nothing.
         */
        private var listener: AdvancedItemListener? = null

        lateinit var binding: SimpleLinearBinding

        override fun bindViews(view: View) {
            binding = SimpleLinearBinding.bind(view)
        }

        override fun setupListeners() {
            listener = (adapter as? NotificationsHolderSource)?.itemListener

            binding.content.setOnClickListener(::onToggleViewClicked)
        }

        private fun onToggleViewClicked(view: View) {
            // Passes no model data to the listener and is skipped when no listener was found.
            listener?.onToggleClicked()
        }

        private fun updateEnabled() {
            // Applies the current model's enabled flag from the root view down, so the content
            // loses its clickable look together with the rest of the row.
            binding.root.setEnabledRecursive(item.enabled)
        }

        override fun onRecycled() = Unit

        fun update(updateObject: ConfigurationToggle, payloads: MutableList<Any>) {
            item = updateObject

            if (payloads.isEmpty()) {
                // there were NO partial changes, so bind all (this mean full change or visible for first time)
                updateEnabled()
            } else {
                // there are partial changes, so bind just them on the view
                for (`object` in payloads) {

                    // Payloads that are not UpdateType are ignored, and so are UpdateType values
                    // other than UPDATE. Each UPDATE payload reapplies the enabled state.
                    if (`object` is UpdateType) {
                        when (`object`) {
                            UpdateType.UPDATE -> {
                                updateEnabled()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}
