package recycling

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

object ViewHolderUtils {

    /**
     * Lets go of the images that [holder]'s views still load or show, so a recycled row does not
     * receive an image meant for its previous item.
     */
    @JvmStatic
    fun recycle(holder: RecyclerView.ViewHolder) {
        clearImages(holder.itemView)
    }

    /**
     * Has the adapter bind [holder]'s row again, so it shows its item's current state. A holder
     * that is not in an adapter is left as it is.
     */
    @JvmStatic
    fun refresh(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) holder.bindingAdapter?.notifyItemChanged(position)
    }

    /** Puts [holder]'s row back to its bound state by having the adapter bind it again, as [refresh] does. */
    @JvmStatic
    fun reset(holder: RecyclerView.ViewHolder) = refresh(holder)

    /** Gives a themed row its theme's look (colours, backgrounds). */
    @JvmStatic
    fun applyBase(holder: RecyclerView.ViewHolder) {
        (holder as? AbstractThemedImageLoaderViewHolder)?.applyTheme()
    }

    /** Gives a themed row its extras: its icon tinted in the theme's colour. */
    @JvmStatic
    fun applyExtras(holder: RecyclerView.ViewHolder) {
        (holder as? AbstractThemedImageLoaderViewHolder)?.tintIcon()
    }

    private fun clearImages(view: View) {
        if (view is ImageView) {
            Glide.with(view).clear(view)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) clearImages(view.getChildAt(i))
        }
    }
}

/** Lets go of the images this holder's views still load or show, as [ViewHolderUtils.recycle] does. */
fun RecyclerView.ViewHolder.clear() = ViewHolderUtils.recycle(this)
