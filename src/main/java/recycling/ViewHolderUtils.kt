package recycling

import androidx.recyclerview.widget.RecyclerView

object ViewHolderUtils {

    /**
     * Recycles [holder] when it is [Recyclable]; other holders keep what they hold.
     */
    @JvmStatic
    fun recycle(holder: RecyclerView.ViewHolder) {
        (holder as? Recyclable)?.onRecycled()
    }
}
