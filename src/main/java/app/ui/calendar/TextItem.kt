/*
 * A FlexibleAdapter list item that shows one string and reports it on click. The view holder binds
 * its views, applies a themed ripple background and takes a StreetCallback from the adapter when
 * that adapter is a StreetListAdapter. Each bind stores the text that a later click passes to
 * onStreetSelected. Equality, hash and change checks all rest on the text alone.
 */
package app.ui.calendar

import android.view.View
import app.ui.binding.SingleTextBinding
import app.garbage2.StreetListAdapter
import garbage.StreetCallback
import recycling.Recyclable
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class TextItem(val text: String) : AbstractFlexibleItem<TextItem.TextViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.single_text
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): TextViewHolder {
        return TextViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: TextViewHolder, position: Int, payloads: List<Any>) {
        holder.bindText(text, payloads)
    }

    /**
     * Items with equal text are equal, matching hashCode below, so the adapter treats them as the
     * same row.
     */
    override fun equals(other: Any?): Boolean {
         return when {
             this === other -> true
             other !is TextItem -> false
             else -> text ==other.text
         }
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    // Only a different text counts as a change
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean = when (newItem) {
        is TextItem -> text != newItem.text
        else -> super.shouldNotifyChange(newItem)
    }

    class TextViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: SingleTextBinding
        /**
         * Kept so that the single click listener reports whichever text the holder was last bound
         * to after it is recycled.
         */
        private lateinit var text: String
        private var listener: StreetCallback? = null

        override fun bindViews(view: View) { binding = SingleTextBinding.bind(view) }
        override fun applyTheme() { binding.root.background = theme.createRippleDrawableWithDefaults() }

        override fun setupListeners() {
            // The safe cast gives null for any other adapter type, which leaves the listener null
            // so clicks do nothing.
            listener = (adapter as? StreetListAdapter)?.getCallback()
            binding.root.setOnClickListener { view ->
                listener?.onStreetSelected(text)
            }
        }

        fun bindText(text: String, payloads: List<Any>) {
            this.text = text
            binding.textView.text = this.text

            if (payloads.isNotEmpty()) {
                for (o in payloads) {
                }
            }
        }
    }
}
