/*
 * Shows one ResolveInfoModel as a list row with its label and icon, both loaded through the
 * package manager of the row's context. The adapter creates an AppViewHolder from the compact_item
 * layout, and each bind passes the model to updateItem, which stores it and fills the text and
 * image views. A tap forwards the model's intent, forType and type to the listener the adapter
 * provides. Equality and hash code depend only on the wrapped model.
 */
package app.ui.list

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import app.support.ClickListenerProvider
import app.support.ItemClickListener
import app.ui.binding.CompactItemBinding
import recycling.Recyclable
import app.ui.vhu.ResolveInfoModel
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

class AppItem(private val item: ResolveInfoModel) : AbstractFlexibleItem<AppItem.AppViewHolder>() {

    // Only an item wrapping a different model needs to be rebound
    override fun shouldNotifyChange(other: IFlexible<*>?): Boolean {
        if (other is AppItem) {
            return other.item != item
        }
        // Other item types and null report no change.
        return false
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: AppViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): AppViewHolder {
        return AppViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.compact_item
    }

    override fun hashCode(): Int {
        // Hashes the model alone, matching equals, so equal items always produce equal hash codes.
        return item.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is AppItem) return false
        if (item != other.item) return false

        return true
    }

    class AppViewHolder(view: View, flexibleAdapter: FlexibleAdapter<IFlexible<*>>) :
        AbstractThemedImageLoaderViewHolder(
            view,
            flexibleAdapter
        ), Recyclable {
        /**
         * Replaced on each updateItem. The click handler reads this field when tapped, so it acts
         * on the latest bound model.
         */
        lateinit var item: ResolveInfoModel
        lateinit var binding: CompactItemBinding
        private var listener: ItemClickListener? = null

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = CompactItemBinding.bind(view)
        }

        override fun onBindView() {
            // The listener is looked up again on every bind. When the adapter is not a
            // ClickListenerProvider, it stays null and clicks do nothing.
            listener = (adapter as? ClickListenerProvider)?.getListener()

            binding.root.setOnClickListener {
                listener?.onItemClick(item.intent, item.forType, item.type)
            }
        }

        /**
         * Reads binding, so bindViews must have run first. Payloads are ignored, so every call
         * reloads both the label and the icon.
         */
        fun updateItem(updateObject: ResolveInfoModel, payloads: List<kotlin.Any>) {
            item = updateObject

            binding.textView.text =
                item.resolveInfo.loadLabel(binding.root.context.packageManager)
            binding.photoView.setImageDrawable(
                item.resolveInfo.loadIcon(binding.root.context.packageManager)
            )
        }

    }

}
