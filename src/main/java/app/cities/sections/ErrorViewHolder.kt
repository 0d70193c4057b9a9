package app.cities.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The row a feed shows in place of content that could not be loaded (item_content_error). */
class ErrorViewHolder(view: View) : RecyclerView.ViewHolder(view)
