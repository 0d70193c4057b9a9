/*
 * Shows one waste collection entry as a card in a FlexibleAdapter list. The item wraps a
 * CalendarEntry. The adapter creates an EntryViewHolder, which gets its RoundedCardBinding2 in
 * bindViews, and bindViewHolder then passes the entry to bindItem. Equality comes from the content
 * id, while shouldNotifyChange decides whether an equal item still needs a redraw.
 */
package app.wastecalendar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.garbage.model.CalendarEntry
import recycling.Recyclable
import app.ui.binding.RoundedCardBinding2
import app.ui.images.loadUrl
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class WasteCalendarEntryItem(
    private val vhu: CalendarEntry
) : AbstractFlexibleItem<WasteCalendarEntryItem.EntryViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_waste_calendar_entry

    /**
     * When both items are entry items, a change is reported only if their content differs; for any
     * other item type the base class decides.
     */
    override fun shouldNotifyChange(other: IFlexible<*>?): Boolean {
        return if (other is WasteCalendarEntryItem) {
            this.vhu.content != other.vhu.content
        } else {
            super.shouldNotifyChange(other)
        }
    }

    class EntryViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

        lateinit var binding: RoundedCardBinding2

        /**
         * Set on each bindItem call, so it holds the entry last bound to this holder.
         */
        private lateinit var item: CalendarEntry

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = RoundedCardBinding2.bind(view)
        }

        override fun applyTheme() {
        }

        fun bindItem(updateObject: CalendarEntry, payloads: List<Any?>) {
            item = updateObject

            // On a full bind, with no payloads, the card's background color, the image loaded from
            // the photo URL and the title are all taken from the entry's content.
            if (payloads.isEmpty()) {
                binding.frame.setRlBackgroundColor(item.content.backgroundColor)
                binding.secondaryIcon.loadUrl(item.content.photoUrl)
                binding.shortLabel.text = item.content.title
            } else {
                payloads.forEach {

                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): EntryViewHolder {
        return EntryViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: EntryViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder.bindItem(vhu, payloads)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WasteCalendarEntryItem

        // Items with the same content id are the same row even when the rest of their content
        // differs, and shouldNotifyChange is what picks up that difference.
        return vhu.content.id == other.vhu.content.id
    }

    /**
     * The hash uses the same id that equals compares, so equal items hash alike.
     */
    override fun hashCode(): Int = vhu.content.id.hashCode()
}
