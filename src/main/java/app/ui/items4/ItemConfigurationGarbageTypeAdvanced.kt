/*
 * A FlexibleAdapter list item that wraps one ConfigurationGarbageTypeAdvanced and shows it as a
 * settings row with a toggle, a subtitle and one header-plus-subitem pair for each additional
 * notification time. bindViewHolder passes the model to AdvancedViewHolder.updateItem. With no
 * payloads it does a full bind, and with an UPDATE payload it redraws only the changing content.
 * The nested rows are taken from the RecyclerView's shared recycled view pool and given back to it
 * on each rebind and in unbindViews. bindViews must run before updateItem or setupListeners,
 * because binding is lateinit. Clicks go to the AdvancedItemListener fetched from the adapter.
 */
package app.ui.items4

import app.extensions.setEnabledRecursiveDefaults
import app.garbage.model.ConfigurationGarbageTypeAdvanced
import app.garbage.ui.AdvancedItemListener
import app.garbage.ui.NotificationsHolderSource
import app.listing.UpdateType
import app.ui.binding.SettingsRowBinding
import recycling.Recyclable
import recycling.ViewHolderUtils
import app.ui.list.EnabledItem
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPx
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

class ItemConfigurationGarbageTypeAdvanced(vhu: ConfigurationGarbageTypeAdvanced) : AbstractFlexibleItem<ItemConfigurationGarbageTypeAdvanced.AdvancedViewHolder>(), EnabledItem {

    val item: ConfigurationGarbageTypeAdvanced = vhu

    // taken once when the item is created
    override val enabled: Boolean = vhu.enabled

    override fun getLayoutRes(): Int {
        return R.layout.item_garbage_config_type_advanced
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: AdvancedViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): AdvancedViewHolder {
        return AdvancedViewHolder(view, adapter)
    }

    /**
     * Identity rests only on the type id, so the adapter treats two wrappers of the same type as
     * the same row even if their settings differ. shouldNotifyChange then decides whether that row
     * is redrawn.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return this.item.type.id == (other as ItemConfigurationGarbageTypeAdvanced).item.type.id
    }

    override fun hashCode(): Int {
        return item.type.id.hashCode()
    }

    /**
     * Only these four fields trigger a redraw, so a change in typeName, colour or icon alone is
     * not reported for an item with the same id.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>?): Boolean {
        return if (newItem is ItemConfigurationGarbageTypeAdvanced) {
            this.item.enabled != newItem.item.enabled ||
                    this.item.useGlobalNotificationTime != newItem.item.useGlobalNotificationTime ||
                    this.item.globalNotificationTime != newItem.item.globalNotificationTime ||
                    this.item.additionalNotificationTimes != newItem.item.additionalNotificationTimes
        } else super.shouldNotifyChange(newItem)
    }

    class AdvancedViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {
        private lateinit var item: ConfigurationGarbageTypeAdvanced
        lateinit var binding: SettingsRowBinding
        private var listener: AdvancedItemListener? = null

        /**
         * Keys are 2*i for the header and 2*i+1 for the subitem of the i-th notification time. For
         * example, three times give keys 0 to 5. Each value also holds the parent the view was
         * added to, so it can be removed from there later.
         */
        private val boundViews = mutableMapOf<Int, Pair<ViewGroup, RecyclerView.ViewHolder>>()

        private fun bindContent() {
            // update subitems
            bindSubItems()

            // update toggle
            binding.toggle.setCheckedNotify(item.useGlobalNotificationTime, false)
            // set subtitle
            binding.subtitleText.text = item.getSummary(binding.root.context)

            // The icon id is passed as an exception, so the icon is left out of the enable or
            // disable pass.
            binding.root.setEnabledRecursiveDefaults(item.enabled, listOf(binding.icon.id))
        }

        /**
         * Rebuilds the nested rows from scratch on every call, with no diffing. Old holders are
         * detached and pooled first, then new ones are drawn from the same pool. An empty list
         * leaves only the container's own children.
         */
        private fun bindSubItems() {
            val items = item.additionalNotificationTimes
            if (boundViews.isNotEmpty()) {
                // delete all
                for (vh in boundViews) {
                    // removeViewInLayout detaches the view without requesting a new layout pass.
                    // The views added right after this trigger the layout anyway.
                    vh.value.first.removeViewInLayout(vh.value.second.itemView)
                    // The holder is returned to the list's shared pool, so the next obtain call,
                    // or another row, can reuse it. This is why it must be detached from its
                    // parent first.
                    adapter.getRecyclerView().recycledViewPool.putRecycledView(vh.value.second)
                }
                boundViews.clear()
            }

            // add back
            for ((i, dateTime) in items.withIndex()) {
                val headerVh = obtainHeaderViewHolder(binding.llContainer)
                (headerVh as? NotificationTimeViewHolder)?.bindDateTime(dateTime, themeV2)
                // The lambda reads item when clicked, but it captures dateTime for this row.
                headerVh.itemView.setOnClickListener {
                    listener?.onNotificationTimeClicked(item.type.id, dateTime)
                }
                boundViews[2 * i] = binding.llContainer to headerVh
                // Inserting at childCount - 1 keeps the container's last existing child at the
                // bottom. For example, with one fixed child the header goes to index 0, its
                // subitem to index 1, and the fixed child moves to index 2.
                binding.llContainer.addView(headerVh.itemView, binding.llContainer.childCount - 1)

                val vh = obtainSubViewHolder(binding.llContainer)
                // The margin is set on every bind, because a pooled holder may come from elsewhere
                // with different layout params.
                vh.itemView.updateLayoutParams<LinearLayout.LayoutParams> { marginStart = 12.dpToPx() }
                boundViews[2 * i + 1] = binding.llContainer to vh
                binding.llContainer.addView(vh.itemView, binding.llContainer.childCount - 1)
            }
        }

        /**
         * The layout resource id is used as the pool's view type. A miss in the pool falls back to
         * the adapter creating a fresh holder under the same type.
         */
        private fun obtainSubViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return adapter.getRecyclerView().recycledViewPool.getRecycledView(
                R.layout.item_garbage_add_subitem
            ) ?: run {
                adapter.onCreateViewHolder(
                    parent,
                    R.layout.item_garbage_add_subitem
                )
            }
        }

        private fun obtainHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return adapter.getRecyclerView().recycledViewPool.getRecycledView(
                R.layout.item_garbage_notification_header
            ) ?: run {
                adapter.onCreateViewHolder(
                    parent,
                    R.layout.item_garbage_notification_header
                )
            }

        }

        override fun applyTheme() {
            binding.root.setBackgroundColor(themeV2.screenBackgroundColor())

            val contentBackground = themeV2.contentBackgroundColor()
            binding.llContainer.setBackgroundColor(contentBackground)
            binding.roundedConstraint.setRlBackgroundColor(contentBackground)
            binding.layoutConstraint.background = themeV2.createRippleDrawableWithDefaults(backgroundColor = contentBackground)
            binding.linearContent.background = themeV2.createRippleDrawableWithDefaults(backgroundColor = contentBackground)
            binding.valueText.background = themeV2.createRippleDrawableWithDefaults(backgroundColor = contentBackground)
        }

        /**
         * Each nested holder is detached and pooled here, as in bindSubItems, so none stays
         * attached to this row when it is recycled.
         */
        override fun unbindViews() {
            ViewHolderUtils.recycle(this)
            for (vh in boundViews) {
                vh.value.first.removeViewInLayout(vh.value.second.itemView)
                adapter.getRecyclerView().recycledViewPool.putRecycledView(vh.value.second)
            }
            boundViews.clear()
        }

        fun updateItem(updateObject: ConfigurationGarbageTypeAdvanced, payloads: List<Any?>) {
            this.item = updateObject
            // An empty payload list means a full bind, so static parts such as name, colour and
            // icon are set only here. A payload of UPDATE, matched by identity, redraws only the
            // content. Other payloads are ignored, and each UPDATE in the list triggers its own
            // rebind.
            if (payloads.isEmpty()) {
                binding.actionText.text = item.typeName
                binding.roundedFrame.setBackgroundColor(item.typeBackgroundColor)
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
            binding = SettingsRowBinding.bind(view)
        }

        override fun setupListeners() {
            // Null unless the adapter is a NotificationsHolderSource, in which case every click below does
            // nothing.
            listener = (adapter as? NotificationsHolderSource)?.getItemListener()
            binding.valueText.setOnClickListener {
                listener?.onValueClicked(item.type.id)
            }
            binding.toggle.setOnCheckedChangeListener { _, isChecked ->
                listener?.onUseGlobalTimeChanged(item.type.id, isChecked)
            }
            // A click on the row flips the toggle through toggleSilently(true), instead of calling
            // the listener directly.
            binding.layoutConstraint.setOnClickListener {
                binding.toggle.toggleSilently(true)
            }
            binding.linearContent.setOnClickListener {
                listener?.onContentClicked(item.type.id)
            }
        }
    }
}
