package app.ui.calendar

import android.view.View
import app.ui.binding.SingleTextBinding
import app.garbage2.StreetListAdapter
import app.garbage.StreetCallback
import app.ui.holder.Recyclable
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import th.b_2
import wh.c_2
import wh.h_2

class TextItem(val text: String) : c_2<TextItem.TextViewHolder>() {

    override fun e(): Int {
        return R.layout.single_text
    }

    override fun s(view: View, adapter: b_2<h_2<*>>): TextViewHolder {
        return TextViewHolder(view, adapter)
    }

    override fun r(adapter: b_2<h_2<*>>, holder: TextViewHolder, position: Int, payloads: List<Any>) {
        holder.bindText(text, payloads)
    }

    /**
     * Equality and hashCode use only the text, so items with equal text are treated as the same
     * item.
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
    override fun x(newItem: h_2<*>): Boolean = when (newItem) {
        is TextItem -> text != newItem.text
        else -> super.x(newItem)
    }

    class TextViewHolder(view: View, adapter: b_2<*>) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: SingleTextBinding
        private lateinit var text: String
        private var listener: StreetCallback? = null

        override fun bind(view: View) { binding = SingleTextBinding.bind(view) }
        override fun refresh() { binding.root.background = theme.listItemBackground() }

        override fun onListenersSet() {
            // Taps are reported only when the adapter is a StreetListAdapter; with any other
            // adapter the listener stays null and taps do nothing.
            listener = (adapter as? StreetListAdapter)?.callback
            // The text is read at tap time, so a recycled holder reports the text from its latest
            // bind.
            binding.root.setOnClickListener { view ->
                listener?.onStreetSelected(text)
            }
        }

        /**
         * The shown text is always fully rewritten; payloads do not change what is displayed.
         */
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
