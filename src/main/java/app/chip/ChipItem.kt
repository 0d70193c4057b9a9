/*
 * Shows a VhuCategory as a clickable chip in a FlexibleAdapter list. bindViewHolder passes the
 * item's category and the payloads to the holder's update. A full bind sets the chip's text and
 * style, while a CHANGE or UPDATE payload only restyles it. Equality and hash use the category
 * alone, and shouldNotifyChange reports a change only when the selected flag differs. A click
 * sends the bound category to the listener, which is set only when the adapter implements
 * ChipListenerProvider.
 */
package app.chip

import android.view.View
import app.listeners.ChipClickListener
import app.listeners.ChipListenerProvider
import app.listing.UpdateType
import recycling.Recyclable
import app.recycling.rebind
import app.ui.binding.ChipBinding
import app.vhu.category.VhuCategory
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.button.Chip
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class ChipItem(
    val vhu: VhuCategory
) : AbstractFlexibleItem<ChipItem.ChipViewHolder>() {

    /** The category under the name the chip adapter reads it by. */
    val item: VhuCategory get() = vhu

    class ChipViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        /**
         * Null when the adapter is not a ChipListenerProvider, and clicks then do nothing.
         */
        private var listener: ChipClickListener? = null
        /**
         * Set by update, so it must be bound before a click reaches onChipClick.
         */
        private lateinit var item: VhuCategory

        private fun onChipClick(holder: ChipViewHolder, view: View) {
            // Reads holder.item when the click happens, so the category from the latest update is
            // sent.
            holder.listener?.onChipClicked(holder.item.category)
        }

        private lateinit var binding: ChipBinding

        override fun clearState() {
        }

        override fun bindViews(view: View) {
            binding = ChipBinding.bind(view)

        }

        override fun setupListeners() {
            // The listener is provided by the adapter when it supports chip clicks
            listener = (adapter as? ChipListenerProvider)?.listener
            binding.root.setOnClickListener {
                onChipClick(this, it)
            }

        }

        private fun updateStyle() {
            val chip = binding.root

            // Selected categories get the filled elevated style and all others get the outlined
            // style.
            chip.style = if (item.selected) {
                Chip.Style.FILLED_ELEVATED
            } else {
                Chip.Style.OUTLINED
            }

        }

        fun requestRebind() {
            rebind()
        }

        fun update(
            updateObject: VhuCategory,
            payloads: MutableList<Any>
        ) {

            // Replaced on every bind, even when the payloads only restyle the chip.
            item = updateObject
            // Empty payloads mean a full bind, so both the text and the style are set.
            if (payloads.isEmpty()) {
                binding.root.text = item.getDisplayName(binding.root.context)

                updateStyle()
            } else {

                payloads.forEach { payload ->

                    when (payload) {

                        // Restyles without touching the text, and any other payload is ignored.
                        Payload.CHANGE, UpdateType.UPDATE -> updateStyle()

                        else -> {

                        }


                    }
                }
            }
        }
    }

    override fun getLayoutRes(): Int {

        return R.layout.chip
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ChipViewHolder,
        position: Int
    ) {

        holder.requestRebind()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ChipViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.update(vhu, payloads)
    }

    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        return if (newItem is ChipItem) {
            // For the same category, selected changing from true to false returns true, while an
            // unchanged flag returns false.
            vhu.selected != newItem.vhu.selected
        } else super.shouldNotifyChange(newItem)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ChipViewHolder {
        return ChipViewHolder(
            view,
            adapter
        )
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is ChipItem) return false

        // Only the category counts, so items that differ only in selected are equal, and
        // shouldNotifyChange decides whether they redraw.
        if (vhu.category != other.vhu.category) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the category alone to stay consistent with equals.
        var result = vhu.category.hashCode()

        return result
    }


}
