package app.jalderio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.garbage.model.CalendarMonth
import app.recycling.Recyclable
import app.ui.binding.PhotoTextBinding6
import app.ui.images.loadResource
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import th.b_2
import wh.c_2
import wh.h_2

class JaldeRioPhotoItem(
    private val vhu: CalendarMonth
) : c_2<JaldeRioPhotoItem.PhotoViewHolder>() {

    override fun e(): Int = R.layout.item_waste_calendar_photo

    /**
     * Compares only the month, whereas equals compares the whole CalendarMonth.
     */
    override fun x(other: h_2<*>?): Boolean {
        return if (other is JaldeRioPhotoItem) {
            this.vhu.month != other.vhu.month
        } else {
            super.x(other)
        }
    }

    class PhotoViewHolder(
        view: View,
        flexibleAdapter: b_2<*>
    ) : AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

        /**
         * Set in bindView; calling bindItem before bindView throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: PhotoTextBinding6

        private lateinit var item: CalendarMonth

        override fun onRecycled() {
        }

        override fun bindView(view: View) {
            binding = PhotoTextBinding6.bind(view)
        }

        override fun applyTheme() {
        }

        fun bindItem(updateObject: CalendarMonth, payloads: List<Any?>) {
            item = updateObject

            // Name and icon are set only on a full bind with no payloads.
            if (payloads.isEmpty()) {
                binding.text.text = item.displayName
                binding.photo.loadResource(item.iconResId)
            } else {
                payloads.forEach {

                }
            }
        }
    }

    override fun s(view: View, adapter: b_2<out h_2<out RecyclerView.ViewHolder?>?>): PhotoViewHolder {
        return PhotoViewHolder(view, adapter)
    }

    override fun r(
        adapter: b_2<out h_2<out RecyclerView.ViewHolder?>?>,
        holder: PhotoViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder.bindItem(vhu, payloads)
    }

    /**
     * Equal when the CalendarMonth values are equal; hashCode uses the same value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JaldeRioPhotoItem

        if (vhu != other.vhu) return false

        return true
    }

    override fun hashCode(): Int = vhu.hashCode()
}
