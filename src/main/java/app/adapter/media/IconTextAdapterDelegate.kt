/*
 * Wraps one OfficialResourcePostGeneric as a list item and renders it with a nested view holder
 * showing an icon, a title and an optional subtitle. After createViewHolder, the holder's
 * bindViews attaches the bindings and sizes the scrim, and setupListeners wires the row click.
 * bindHolderWithPayloads then hands the wrapped model to updateItem, which stores it and fills the
 * views. A tap on the row reports the stored model's type key, name and payload to the adapter's
 * item callbacks.
 */
package app.adapter.media

import items.HolderItem as AbstractItem
import android.view.View
import adapters.FlexibleItemAdapter as ItemAdapter
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import connection.ConnectClickInterceptor
import recycling.Recyclable
import items.AdapterItem
import app.ui.binding.IconRowBinding4 as IconRowBinding
import app.ui.binding.RoundedConstraintRootBinding
import app.ui.images.BaseImageView
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import feed.model.OfficialResourcePostGeneric
import graphics.utils.dpToPx

class IconTextAdapterDelegate(private val vhu: OfficialResourcePostGeneric) : AbstractItem<IconTextAdapterDelegate.IconTextViewHolder>() {

    class IconTextViewHolder(view: View, adapter: ItemAdapter) :
            AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable, ConnectClickInterceptor {

        private lateinit var binding: RoundedConstraintRootBinding
        private lateinit var contentBinding: IconRowBinding
        private var clickListener: ItemCallbacks? = null
        /**
         * Set only in updateItem, and onItemClick reads it, so a click that arrives before the
         * first bind would throw for an uninitialized lateinit.
         */
        private lateinit var item: OfficialResourcePostGeneric

        override fun bindViews(view: View) {
            binding = RoundedConstraintRootBinding.bind(view)
            // The row binding is taken from the same root view as the rounded container binding,
            // so both address one inflated layout.
            contentBinding = IconRowBinding.bind(binding.root)
            // Fixed 60dp height for the scrim over the row content
            val divider = contentBinding.vScrim
            val params = divider.layoutParams
            params.height = 60.dpToPx()
            divider.layoutParams = params
        }

        override fun setupListeners() {
            // This is null when the adapter is not an ItemWithLinkHost, and the null-checked calls
            // then make row clicks do nothing.
            clickListener = (adapter as? ItemWithLinkHost)?.itemCallbacks
            binding.root.setOnClickListener { onItemClick(it) }
            contentBinding.subtitleText.setPropagateLinkMovementMethod(false)
            contentBinding.titleText.setPropagateLinkMovementMethod(false)
        }

        override fun onRecycled() {
        }

        private fun onItemClick(view: View) {
            clickListener?.onItemClick(item.type.key, item.name, item.payload)
        }

        fun updateItem(updateObject: OfficialResourcePostGeneric, payloads: List<Any?>) {
            item = updateObject
            // An empty payload list means a full bind, so every view is refilled from the new
            // model.
            if (payloads.isEmpty()) {
                contentBinding.subtitleText.setTextOrHide(item.titleText)
                BaseImageView.loadResource(contentBinding.icon, item.iconRes)
                contentBinding.titleText.text = item.text
            } else {
                payloads.forEach {
                    when (it) {
                    }
                }
            }
        }
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return super.shouldNotifyChange(newItem)
    }

    override fun getLayoutRes(): Int {
        return R.layout.rounded_layout
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): IconTextViewHolder {
        return IconTextViewHolder(view, adapter)
    }

    fun bindHolder(adapter: ItemAdapter, holder: IconTextViewHolder, position: Int) {
        holder.recycle()
    }

    override fun bindHolderWithPayloads(adapter: ItemAdapter, holder: IconTextViewHolder, position: Int, payloads: List<Any?>) {
        holder.updateItem(getItem(), payloads)
    }

    override fun getItem(): OfficialResourcePostGeneric {
        return vhu
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconTextAdapterDelegate) return false
        // Equality rests on the wrapped model alone, and hashCode adds a constant class hash to
        // the model's hash, so equal delegates always hash equally.
        if (getItem() != other.getItem()) return false

        return true
    }

    override fun hashCode(): Int {
        val typeHash = IconTextAdapterDelegate::class.java.hashCode()
        return typeHash + getItem().hashCode()
    }
}
