package listing

import adapters.FlexibleItemAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import recycling.Recyclable

/**
 * A list item whose row lays its content out by its own measured width, so the row is measured
 * before it is bound. Its attach, bind and recycle steps do nothing more by default.
 */
interface MeasurableItem {

    fun onAttach(adapter: FlexibleItemAdapter, holder: Recyclable, position: Int) {}

    fun bind(adapter: FlexibleItemAdapter, holder: Recyclable, position: Int) {}

    fun onRecycle(adapter: FlexibleItemAdapter, holder: Recyclable, position: Int) {}
}

/**
 * Measures the holder's row at the list's width, with its height left open, so the row can read
 * its measured width while it binds. A list that is not laid out yet leaves the row unmeasured.
 */
@Suppress("UNUSED_PARAMETER")
fun MeasurableItem.measureItemView(
    adapter: FlexibleItemAdapter,
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: List<Any>,
) {
    val width = adapter.recyclerView?.width ?: return
    if (width == 0) return
    holder.itemView.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
}
