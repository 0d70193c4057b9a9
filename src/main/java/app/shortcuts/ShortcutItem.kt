package app.shortcuts

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.ui.binding.IconTextRowBinding
import com.evtevan.cities.R
import app.ui.list.ThemedCardHolder
import app.ui.list.applyPosition
import items.AbstractItem

/** The "view all" card of a shortcut list: a tap switches the adapter's ShortcutListener to the card's mode. */
class ShortcutItem(private val data: ViewAllShortcutsData) : AbstractItem<ShortcutItem.ViewAllHolder>() {

    override fun bindViewHolder(adapter: ItemAdapter, holder: ViewAllHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItem(data)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): ViewAllHolder = ViewAllHolder(view, adapter)

    /** The shortcut rows' layout; not the page links' (2131493170), whose rows the list's view types keep apart. */
    override fun getLayoutRes(): Int = R.layout.item_icon_word

    override fun equals(other: Any?): Boolean = other is ShortcutItem && other.data == data

    override fun hashCode(): Int = data.hashCode()

    class ViewAllHolder(view: View, flexibleAdapter: ItemAdapter) : ThemedCardHolder(view, flexibleAdapter) {
        lateinit var binding: IconTextRowBinding
        private lateinit var data: ViewAllShortcutsData

        override fun bindViews(view: View) {
            binding = IconTextRowBinding.bind(view)
        }

        override fun applyTheme() {
            binding.root.background = theme.createRippleDrawableWithDefaults()
        }

        override fun setupListeners() {
            binding.root.setOnClickListener { (adapter as? ShortcutHost)?.listener?.onModeChanged(data.mode) }
        }

        fun bindItem(data: ViewAllShortcutsData) {
            this.data = data
            applyPosition(data.position)
            data.title.applyTo(binding.titleView)
        }
    }
}
