package app.ui.list

import android.view.View
import app.support.ClickListenerProvider
import app.support.ItemClickListener
import app.ui.binding.CompactItemBinding
import app.ui.holder.Recyclable
import app.ui.vhu.ResolveInfoModel
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

class AppItem(private val item: ResolveInfoModel) : wh.c_2<AppItem.AppViewHolder>() {

    // Only an item wrapping a different model needs to be rebound
    override fun x(other: wh.h_2<*>?): Boolean {
        if (other is AppItem) {
            return other.item != item
        }
        return false
    }

    override fun r(
        adapter: th.b_2<wh.h_2<*>>,
        holder: AppViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun s(view: View, adapter: th.b_2<wh.h_2<*>>): AppViewHolder {
        return AppViewHolder(view, adapter)
    }

    override fun e(): Int {
        return R.layout.compact_item
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    /**
     * Equality and hashCode both depend only on the wrapped model, so two AppItems over equal
     * models are interchangeable.
     */
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is AppItem) return false
        if (item != other.item) return false

        return true
    }

    class AppViewHolder(view: View, flexibleAdapter: th.b_2<*>) :
        AbstractThemedImageLoaderViewHolder<ResolveInfoModel, AppViewHolder>(
            view,
            flexibleAdapter
        ), Recyclable {
        lateinit var item: ResolveInfoModel
        lateinit var binding: CompactItemBinding
        private var listener: ItemClickListener? = null

        override fun onUnbind() {
        }

        override fun onViewCreated(view: View) {
            binding = CompactItemBinding.bind(view)
        }

        override fun onBindView() {
            // The listener is looked up again on every bind. When J is not a
            // ClickListenerProvider, it stays null and clicks do nothing.
            listener = (J as? ClickListenerProvider)?.getItemClickListener()

            binding.root.setOnClickListener {
                // The item is read when the click happens, so the click reports the model most
                // recently set by updateItem.
                listener?.onItemClick(item.intent, item.forType, item.type)
            }
        }

        override fun updateItem(updateObject: ResolveInfoModel, payloads: List<kotlin.Any>) {
            item = updateObject

            // Label and icon are reloaded from the PackageManager on every update, and payloads
            // are ignored.
            binding.textView.text =
                item.resolveInfo.loadLabel(binding.root.context.packageManager)
            binding.photoView.setImageDrawable(
                item.resolveInfo.loadIcon(binding.root.context.packageManager)
            )
        }

    }

}
