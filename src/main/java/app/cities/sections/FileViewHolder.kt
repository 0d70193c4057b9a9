/*
 * A plain RecyclerView holder that shows a File2 as a fixed file icon and a single-line title,
 * tinting the card stroke from the given theme colours.
 */
package app.cities.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.files.File2
import app.theme.ThemeColors
import app.ui.images.BaseImageView
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.TextView
import com.evtevan.v2.core.ui.views.image.IconView
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout

internal class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are looked up once when the holder is built, not on every bind.
     */
    private val icon: IconView = itemView.findViewById(R.id.image)
    private val title: TextView = itemView.findViewById(R.id.title)

    fun bind(file: File2, theme: ThemeColors) {
        (itemView as? RoundedLinearLayout)?.setStrokeColor(theme.strokeColor())
        BaseImageView.loadResource(icon, R.drawable.ic_info_chec_file)
        title.text = file.title
        title.maxLines = 1
    }
}
