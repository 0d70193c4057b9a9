/*
 * Shows one calendar day as a row in a FlexibleAdapter list. The item holds a CalendarDay; the
 * adapter asks it for the layout and a DayViewHolder, and bindViewHolder then passes the day to
 * the holder's bindItem. The holder gets its FrameDotBinding in bindViews and later fills the
 * date, label, dot and holiday views from the day. Today is drawn with the PRIMARY color style on
 * its date, dot and label, while other days use the intense and light text styles.
 */
package app.wastecalendar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isSameDay
import app.extensions.setVisibleIf
import app.garbage.model.CalendarDay
import recycling.Recyclable
import app.ui.binding.FrameDotBinding
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.ColorStyle
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class WasteCalendarDayItem(
    private val vhu: CalendarDay
) : AbstractFlexibleItem<WasteCalendarDayItem.DayViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_waste_calendar_day

    class DayViewHolder(view: View, flexibleAdapter: FlexibleAdapter<IFlexible<*>>) :
        AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

        lateinit var binding: FrameDotBinding

        /**
         * Set on each bindItem call, so it always refers to the day most recently bound to this
         * holder.
         */
        private lateinit var item: CalendarDay

        override fun onRecycled() {

        }

        override fun bindViews(view: View) {
            binding = FrameDotBinding.bind(view)
        }

        override fun applyTheme() {

        }


        fun bindItem(updateObject: CalendarDay, payloads: List<Any?>) {
            item = updateObject
            // The views are only filled when the adapter passes an empty payload list, which is a
            // full bind.
            if (payloads.isEmpty()) {
                binding.textTwo.text = item.getDayLabel(binding.root.context)
                binding.textOne.text = item.formattedDate
                // For example, isToday true gives PRIMARY for the date, the dot and the label, and
                // false gives TEXT_INTENSE for the date and TEXT_LIGHT for the other two.
                binding.textOne.setColorStyle(
                    if (item.isToday) ColorStyle.PRIMARY else ColorStyle.TEXT_INTENSE
                )
                binding.dotView.colorStyle =
                    if (item.isToday) ColorStyle.PRIMARY else ColorStyle.TEXT_LIGHT

                binding.textTwo.text = item.getDayLabel(binding.root.context)
                binding.textTwo.setColorStyle(
                    if (item.isToday) ColorStyle.PRIMARY else ColorStyle.TEXT_LIGHT
                )

                // The frame is shown only for days with no collection, so hasCollection true hides
                // it.
                binding.frameView.setVisibleIf(!item.hasCollection)
                // The holiday name text is set on every full bind, but it is only visible when the
                // day has a holiday.
                binding.textThree.text = item.getHolidayName(binding.root.context)
                binding.textThree.setVisibleIf(item.holiday != null)
                // textFour follows the same rule as the holiday name: it is visible only when
                // holiday is not null.
                binding.textFour.setVisibleIf(item.holiday != null)
            } else {
                payloads.forEach {

                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): DayViewHolder {
        return DayViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>, holder: DayViewHolder,
        position: Int, payloads: List<Any?>
    ) {
        holder.bindItem(vhu, payloads)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WasteCalendarDayItem

        // Two day items are equal when their dates fall on the same day, whatever the time of day,
        // so a rebuilt item for the same date counts as the same row.
        return vhu.dateTime.isSameDay(other.vhu.dateTime)
    }

    /**
     * The hash depends only on the class, so every day item hashes alike, and equal items always
     * get equal hashes even when their times differ.
     */
    override fun hashCode(): Int = javaClass.hashCode()
}
