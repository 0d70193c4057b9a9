/*
 * Shows one garbage calendar as a tappable row in a FlexibleAdapter list, using the single_text
 * layout. The adapter builds a GarbageCalendarViewHolder through createViewHolder, then
 * bindViewHolder hands the item's calendar to the holder's bind, which keeps it and shows its
 * name. Equality and hash follow the calendar alone, so two items for equal calendars count as the
 * same row.
 */
package app.ui.calendar

import android.view.View
import app.ui.binding.SingleTextBinding
import recycling.Recyclable
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.cities.features.services._features.garbage_calendar.data.model.GarbageStreetSearch
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class GarbageCalendarItem(
    private val calendar: GarbageStreetSearch.Calendar
) : AbstractFlexibleItem<GarbageCalendarItem.GarbageCalendarViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.single_text
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): GarbageCalendarViewHolder {
        return GarbageCalendarViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: GarbageCalendarViewHolder, position: Int, payloads: List<Any>) {
        holder.bind(calendar, payloads)
    }

    /**
     * Compares only the calendars, matching hashCode, so the adapter treats rebuilt items with an
     * equal calendar as the same entry.
     */
    override fun equals(other: Any?): Boolean {
         return when {
             this === other -> true
             other !is GarbageCalendarItem -> false
             else -> calendar ==other.calendar
         }
    }

    override fun hashCode(): Int {
        return calendar.hashCode()
    }

    // Only a different calendar counts as a change
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean = when (newItem) {
        is GarbageCalendarItem -> calendar != newItem.calendar
        else -> super.shouldNotifyChange(newItem)
    }

    /**
     * applyTheme and bind both read the lateinit binding, so bindViews must have set it before
     * either runs, or they throw.
     */
    class GarbageCalendarViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: SingleTextBinding
        private lateinit var item: GarbageStreetSearch.Calendar

        override fun bindViews(view: View) { binding = SingleTextBinding.bind(view) }
        override fun setupListeners() {}
        /**
         * The ripple background comes from the theme, so each holder that is themed gets the same
         * tap feedback.
         */
        override fun applyTheme() { binding.root.background = theme.createRippleDrawableWithDefaults() }

        /**
         * Payloads are ignored: every bind stores the calendar and rewrites the whole text.
         */
        fun bind(calendar: GarbageStreetSearch.Calendar, payloads: List<Any>) {
            item = calendar
            binding.textView.text = item.name
        }
    }
}
