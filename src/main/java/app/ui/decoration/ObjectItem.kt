/*
 * Shows one notification as a list row and passes the notification to the adapter's item action
 * listener on tap. On every bind the item hands its notification and payloads to the holder, which
 * stores them for clicks and partial updates. A full bind draws the icon, texts and read state,
 * while an UPDATE or CHANGE payload redraws only the read state. Equality rests on the
 * notification id, so an updated copy replaces the old row.
 */
package app.ui.decoration

import app.extensions.setGoneIf
import app.extensions.setVisibleIf
import app.listing.UpdateType
import app.theme.ThemeColors
import app.ui.binding.DotItemBinding
import app.ui.list.ThemedCardHolder
import android.view.View
import android.widget.TextView
import com.evtevan.cities.R
import notifications.VHUNotification
import recycling.Recyclable
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import listeners.ItemActionHost
import listeners.ItemActionListener
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class ObjectItem(val item: VHUNotification) : AbstractFlexibleItem<ObjectItem.ObjectViewHolder>() {

    override fun getLayoutRes() = R.layout.item_dotted

    override fun createViewHolder(
        v: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) = ObjectViewHolder(v, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ObjectViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindPayloads(item, payloads)
    }

    // Items are identified by the id of their notification
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObjectItem) return false
        return item.notification.id == other.item.notification.id
    }

    /**
     * The hash uses the same id as equals, which keeps the two consistent when the adapter looks
     * up a replacement row.
     */
    override fun hashCode() = item.notification.id.hashCode()

    class ObjectViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : ThemedCardHolder(
        view,
        flexibleAdapter
    ), Recyclable {

        lateinit var binding: DotItemBinding
        private var listener: ItemActionListener? = null
        // This is assigned in bindPayloads. Reading it before the first bind, for example from a
        // click, throws UninitializedPropertyAccessException.
        lateinit var item: VHUNotification

        override fun bindViews(view: View) {
            binding = DotItemBinding.bind(view)
        }

        override fun setupListeners() {
            listener = (adapter as? ItemActionHost)?.itemActionListener
            binding.root.setOnClickListener(::onButtonClick)
        }

        private fun onButtonClick(view: View) {
            listener?.onItemClick(item.notification)
        }

        override fun applyTheme() {
            binding.vStatus.setBackgroundColor(
                ThemeColors.withAlpha(theme.separatorColor(), 143)
            )
        }

        private fun bindStatus() {
            // Both views follow isActionable under the same condition, with the read mark set to
            // gone and the status bar set to visible.
            binding.ivReadStatus.setGoneIf(item.isActionable)
            binding.vStatus.setVisibleIf(item.isActionable)
        }

        private fun bindContent() = binding.run {
            item.applyContainerStyle(ivIcon, theme)
            val resource = root.context
            // The message is set with BufferType.SPANNABLE so that any spans built by buildMessage
            // are kept.
            subtitleText.setText(item.buildMessage(resource), TextView.BufferType.SPANNABLE)
            titleText.text = item.getDescription(resource)
            bindStatus()
        }

        fun bindPayloads(updateObject: VHUNotification, payloads: MutableList<Any>) {
            // The notification is stored and the card layout is bound on every call, including
            // payload-only updates, so placement changes apply even when the content is not
            // redrawn.
            item = updateObject
            bindCardLayout(item.placement)
            when (payloads.isEmpty()) {
                true -> bindContent()
                // Payloads other than UPDATE or CHANGE are ignored, so such an update changes only
                // the card layout.
                false -> payloads.forEach {
                    when (it) {
                        UpdateType.UPDATE, Payload.CHANGE -> {
                            bindStatus()
                        }
                    }
                }
            }
        }

    }
}

/** The notification row's views: its icon, read dot, status bar, title and message. */
private val DotItemBinding.ivIcon get() = leadingIcon
private val DotItemBinding.ivReadStatus get() = reSymbol
private val DotItemBinding.vStatus get() = view2
private val DotItemBinding.titleText get() = textItemTitle
private val DotItemBinding.subtitleText get() = textItemSubtitle
