package recycling

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

object ViewHolderUtils {

    /**
     * Lets go of the images that [holder]'s views still load or show, so a recycled row does not
     * receive an image meant for its previous item.
     */
    @JvmStatic
    fun recycle(holder: RecyclerView.ViewHolder) {
        clearImages(holder.itemView)
    }

    private fun clearImages(view: View) {
        if (view is ImageView) {
            Glide.with(view).clear(view)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) clearImages(view.getChildAt(i))
        }
    }
}
