/*
 * A single header row with two states. When enabled it shows a primary-coloured icon and one
 * label; when disabled the icon is gone and a light label is shown. A tap calls the toggle
 * listener, read once at setup, if the adapter implements ToggleHost. All instances are equal, so
 * a new ToggleItem replaces the current one, and a change is reported only when the state differs.
 */
package app.ui.decoration

import app.cardstyle.CardStyleParameter
import app.extensions.setGone
import app.extensions.setVisible
import app.ui.binding.IconTextBinding
import app.ui.list.CardLayout
import app.ui.list.ThemedCardHolder
import android.view.View
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.ColorStyle
import recycling.Recyclable
import eu.davidea.flexibleadapter.FlexibleAdapter
import listeners.ToggleHost
import listeners.ToggleListener
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class ToggleItem(private val enabled: Boolean) : AbstractFlexibleItem<ToggleItem.ToggleViewHolder>() {

    override fun getLayoutRes() = R.layout.item_icon_text

    override fun createViewHolder(
        v: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) = ToggleViewHolder(v, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ToggleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are passed on but not used, so each bind redraws the whole row.
        holder.applyStyle(enabled, payloads)
    }

    // A change is only reported when the enabled state differs
    override fun shouldNotifyChange(item: IFlexible<*>) = when (item) {
        is ToggleItem -> enabled != item.enabled
        else -> super.shouldNotifyChange(item)
    }

    // Every toggle item counts as the same item, whatever its state
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return ToggleItem::class.java == other?.javaClass
    }

    /**
     * The class-based hash keeps hashing in line with equality, where the enabled flag plays no
     * part.
     */
    override fun hashCode() = ToggleItem::class.java.hashCode()

    class ToggleViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : ThemedCardHolder(
        view,
        flexibleAdapter
    ), Recyclable {

        lateinit var binding: IconTextBinding
        private var listener: ToggleListener? = null

        override fun bindViews(view: View) {
            binding = IconTextBinding.bind(view)
        }

        override fun setupListeners() {
            listener = (adapter as? ToggleHost)?.toggleListener
            binding.root.setOnClickListener(::onButtonClick)
        }

        private fun onButtonClick(view: View) {
            listener?.onToggleClick()
        }

        override fun applyTheme() = Unit

        fun applyStyle(enabled: Boolean, payloads: MutableList<Any>) {
            // The row is always styled as a first-position card, whatever its place in the list.
            bindCardLayout(CardStyleParameter.create(CardLayout.CardPosition.FirstPosition))
            // A disabled root view still consumes touches, but Android does not run its click
            // listener, so onToggleClick fires only in the enabled state.
            binding.root.isEnabled = enabled
            when (enabled) {
                true -> binding.run {
                    ivIcon.colorStyle = ColorStyle.PRIMARY
                    ivIcon.setVisible()
                    text.setColorStyle(ColorStyle.PRIMARY)
                    text.setText(R.string.objects_top_switch)
                }
                false -> binding.run {
                    ivIcon.colorStyle = ColorStyle.TEXT_LIGHT
                    ivIcon.setGone()
                    text.setColorStyle(ColorStyle.TEXT_LIGHT)
                    text.setText(R.string.objects_mark_off)
                }
            }
        }
    }
}

/** The toggle row's icon. */
private val IconTextBinding.ivIcon get() = icon
