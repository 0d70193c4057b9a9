/*
 * Shows the breadcrumb header as a single label row. The view holder takes treeCallback from its
 * adapter during listener setup. On a full bind it passes that callback and a hint string to
 * getBreadcrumb and shows the spannable result as the label text. Equality and hashing follow the
 * wrapped breadcrumb, while shouldNotifyChange uses its matches method instead.
 */
package shortcuts

import recycling.Recyclable
import app.shortcuts2.ShortcutItem as ShortcutBreadcrumb
import app.ui.binding.LabelBinding
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import android.view.View
import android.widget.TextView
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class ShortcutGroupItem(private val item: ShortcutBreadcrumb) : AbstractItem<ShortcutGroupItem.ShortcutGroupViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_label

    override fun createViewHolder(view: View, adapter: ItemAdapter): ShortcutGroupViewHolder {
        return ShortcutGroupViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: ShortcutGroupViewHolder, i: Int, payloads: List<Any?>) {
        holder.bindItem(item, payloads)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutGroupItem) return false

        // Two group items are equal exactly when their breadcrumbs are equal, which keeps equals
        // consistent with hashCode.
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem !is ShortcutGroupItem) return super.shouldNotifyChange(newItem)
        // A matching breadcrumb suppresses the redraw even if equals differs. Items of any other
        // type fall back to the base rule.
        return !item.matches(newItem.item)
    }

    class ShortcutGroupViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private var callback: ShortcutListener? = null
        private lateinit var item: ShortcutBreadcrumb

        private lateinit var binding: LabelBinding

        /**
         * No theme is applied, so the label keeps the styling from its layout.
         */
        override fun applyTheme() {
        }

        override fun bindViews(view: View) {
            binding = LabelBinding.bind(view)
        }

        override fun setupListeners() {
            // The callback is captured once per holder. If the adapter is not a
            // TreeCallbackProvider, or its treeCallback is still null at this point, breadcrumbs
            // are built with a null callback.
            callback = (adapter as? TreeCallbackProvider)?.treeCallback
        }

        fun bindItem(updateObject: ShortcutBreadcrumb, payloads: List<Any?>) {
            item = updateObject
            if (payloads.isEmpty()) {
                val hint = binding.root.context.getString(R.string.shortcut_content_hint)
                val breadcrumb = item.getBreadcrumb(callback, hint)
                // The SPANNABLE buffer type keeps any spans in the breadcrumb text attached to the
                // view.
                binding.root.setText(breadcrumb, TextView.BufferType.SPANNABLE)
            } else {
                // A partial bind updates the stored item but leaves the label showing the text
                // from the last full bind.
                for (any in payloads) when (any) {
                    else -> {
                    }
                }
            }
        }
    }

}
