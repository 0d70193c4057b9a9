/*
 * Shows one UserInterest as a chip in the list. Identity depends only on the interest key, so a
 * copy with changed flags counts as the same row, and shouldNotifyChange decides when a rebind is
 * needed. The view holder sets text, icon and style on a full bind but only restyles for CHANGE or
 * UPDATE payloads. A click asks the adapter's listener to flip the active state unless the
 * interest is locked.
 */
package interest.ui

import android.view.View
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import app.cardlist.CityItemModel
import items.AbstractItem
import items.AdapterItem
import app.listing.UpdateType
import recycling.Recyclable
import recycling.ViewHolderUtils
import app.ui.binding.ChipBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.button.Chip
import interest.callbacks.UserInterestListener
import interest.callbacks.UserInterestSource
import interest.model.UserInterest

class UserInterestItem(val item: UserInterest) :
    AbstractItem<UserInterestItem.UserInterestViewHolder>() {

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: UserInterestViewHolder,
        position: Int,
        payloads: List<Any>
    ) = holder.bindItem(item, payloads)

    override fun getLayoutRes(): Int = R.layout.chip

    override fun createViewHolder(view: View, adapter: ItemAdapter) =
        UserInterestViewHolder(view, adapter)

    fun bind(adapter: ItemAdapter, holder: UserInterestViewHolder, position: Int) =
        holder.invalidate()

    /**
     * Flags are ignored here, so items that differ only in isActive still match as the same row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInterestItem) return false
        return item.key == other.item.key
    }

    /**
     * Adds a fixed class hash to the key's hash, so it depends only on the key, just as equals
     * does.
     */
    override fun hashCode(): Int = CityItemModel::class.java.hashCode() + item.key.hashCode()

    /**
     * Returns true when isDifferent reports a change or the active or locked flag changed; isNew
     * is not compared directly here.
     */
    override fun shouldNotifyChange(newItem: AdapterItem) =
        if (newItem is UserInterestItem) {
            item.isDifferent(newItem.item)
                    || item.isActive != newItem.item.isActive
                    || item.isLocked != newItem.item.isLocked
        } else super.shouldNotifyChange(newItem)

    class UserInterestViewHolder(view: View, adapter: ItemAdapter) :
        AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: ChipBinding
        // Set only in bindItem, so a click that arrives before the first bind would throw on
        // access.
        private lateinit var item: UserInterest

        private var callbacks: UserInterestListener? = null

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = ChipBinding.bind(view)
        }

        override fun setupListeners() {
            // Reads the listener once at setup and yields null when the adapter is not a
            // UserInterestSource, which makes later clicks do nothing.
            callbacks = (adapter as? UserInterestSource)?.currentListener()
            binding.root.setOnClickListener(::handleClick)
        }

        private fun handleClick(view: View) {
            // Locked chips ignore clicks.
            if (item.isLocked) {
                return
            }
            // Chooses by the bound state; the chip itself only changes once the listener's action
            // leads to a rebind.
            if (item.isActive) {
                callbacks?.deactivate(item.id)
            } else {
                callbacks?.activate(item.id)
            }
        }

        fun bindItem(updateObject: UserInterest, payloads: List<Any>) {
            item = updateObject
            // No payload means a full bind, so text, icon and style are all set.
            if (payloads.isEmpty()) {
                binding.root.text = item.title
                binding.root.iconUrl = item.iconUrl
                updateChipStyle()
            } else {
                payloads.forEach {
                    when (it) {
                        // Both payload kinds only restyle, and any other payload is ignored.
                        AdapterPayload.CHANGE -> updateChipStyle()
                        UpdateType.UPDATE -> updateChipStyle()
                    }
                }
            }
        }

        private fun updateChipStyle() {
            val style = if (item.isActive)
                Chip.Style.FILLED
            else
                Chip.Style.OUTLINED
            binding.root.setStyle(style)
        }

        override fun invalidate() = ViewHolderUtils.recycle(this)

    }
}
