package app.ui.calendar

import android.view.View
import app.ui.binding.SingleTextBinding
import app.ui.holder.Recyclable
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.cities.features.services._features.garbage_calendar.data.model.GarbageStreetSearch
import th.b_2
import wh.c_2
import wh.h_2

class EvneNorItem(
    private val calendar: GarbageStreetSearch.Calendar
) : c_2<EvneNorItem.EvneNorViewHolder>() {

    override fun e(): Int {
        return R.layout.single_text
    }

    override fun s(view: View, adapter: b_2<h_2<*>>): EvneNorViewHolder {
        return EvneNorViewHolder(view, adapter)
    }

    override fun r(adapter: b_2<h_2<*>>, holder: EvneNorViewHolder, position: Int, payloads: List<Any>) {
        holder.bind(calendar, payloads)
    }

    /**
     * Equality and hashCode both rest on the calendar alone, so two items that wrap equal
     * calendars count as the same item.
     */
    override fun equals(other: Any?): Boolean {
         return when {
             this === other -> true
             other !is EvneNorItem -> false
             else -> calendar ==other.calendar
         }
    }

    override fun hashCode(): Int {
        return calendar.hashCode()
    }

    // Only a different calendar counts as a change
    override fun x(newItem: h_2<*>): Boolean = when (newItem) {
        is EvneNorItem -> calendar != newItem.calendar
        else -> super.x(newItem)
    }

    class EvneNorViewHolder(view: View, adapter: b_2<*>) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: SingleTextBinding
        private lateinit var item: GarbageStreetSearch.Calendar

        override fun bind(view: View) { binding = SingleTextBinding.bind(view) }
        /**
         * No click handling is set, so the row only shows the name.
         */
        override fun onListenersSet() {}
        /**
         * The background is read from the current theme each time this runs.
         */
        override fun refresh() { binding.root.background = theme.listItemBackground() }

        /**
         * Payloads are ignored, so every bind rewrites the text from the calendar name.
         */
        fun bind(calendar: GarbageStreetSearch.Calendar, payloads: List<Any>) {
            item = calendar
            binding.textView.text = item.name
        }
    }
}
