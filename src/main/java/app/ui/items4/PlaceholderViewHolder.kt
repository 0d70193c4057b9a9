/*
 * Holds a row view with no binding logic of its own.
 */
package app.ui.items4

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
