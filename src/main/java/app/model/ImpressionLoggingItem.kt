package app.model

import adapters.FlexibleItemAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list item whose holder logs the impressions of the rows it shows, and can pause and resume that. */
interface ImpressionLoggingItem<VH : RecyclerView.ViewHolder> {
    fun resumeLogging(adapter: FlexibleItemAdapter, holder: VH, position: Int)

    fun pauseLogging(adapter: FlexibleItemAdapter, holder: VH, position: Int)
}
