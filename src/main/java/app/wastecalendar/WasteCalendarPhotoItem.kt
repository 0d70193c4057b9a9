/*
 * A FlexibleAdapter list item that shows one CalendarMonth as a display name and a resource icon.
 * bindViews must run before bindItem, because bindItem writes through the lateinit binding.
 * bindViewHolder hands the item's stored month and the payloads to bindItem, which writes views
 * only when the payload list is empty. equals and hashCode work on the whole CalendarMonth, while
 * shouldNotifyChange looks only at its month field.
 */
package app.wastecalendar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.garbage.model.CalendarMonth
import recycling.Recyclable
import app.ui.binding.PhotoTextBinding6
import app.ui.images.loadResource
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class WasteCalendarPhotoItem(
    private val vhu: CalendarMonth
) : AbstractFlexibleItem<WasteCalendarPhotoItem.PhotoViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_waste_calendar_photo

    /**
     * Compares only the month, whereas equals compares the whole CalendarMonth.
     */
    override fun shouldNotifyChange(other: IFlexible<*>?): Boolean {
        return if (other is WasteCalendarPhotoItem) {
            // For example, two CalendarMonth values with the same month but a different
            // displayName give false here, so no change is signalled, even though equals would
            // treat them as different.
            this.vhu.month != other.vhu.month
        } else {
            super.shouldNotifyChange(other)
        }
    }

    class PhotoViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

        /**
         * Set in bindView; calling bindItem before bindView throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: PhotoTextBinding6

        private lateinit var item: CalendarMonth

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = PhotoTextBinding6.bind(view)
        }

        override fun applyTheme() {
        }

        fun bindItem(updateObject: CalendarMonth, payloads: List<Any?>) {
            // The month is stored on every call, even when payloads are present and no view is
            // written.
            item = updateObject

            // Name and icon are set only on a full bind with no payloads.
            if (payloads.isEmpty()) {
                binding.text.text = item.displayName
                // The icon comes from a resource id, not a URL, unlike the entry item's loadUrl.
                binding.photo.loadResource(item.iconResId)
            } else {
                payloads.forEach {

                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): PhotoViewHolder {
        return PhotoViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: PhotoViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // Each bind passes this item's own CalendarMonth; the position argument is not used.
        holder.bindItem(vhu, payloads)
    }

    /**
     * Equal when the CalendarMonth values are equal; hashCode uses the same value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WasteCalendarPhotoItem

        if (vhu != other.vhu) return false

        return true
    }

    override fun hashCode(): Int = vhu.hashCode()
}
