/*
 * Binds one file row in a RecyclerView list: the title always, a page-count label only for a
 * positive count, and a preview photo sized from the given width. bind is the only entry point.
 * Every branch sets visibility explicitly, so a recycled holder never keeps the label or photo
 * from an earlier row.
 */
package app.chip

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setGone
import app.extensions.setVisible
import app.files.File2
import app.ui.images.loadImageV2
import app.theme.ThemeColors
import com.evtevan.v2.R
import com.evtevan.v2.core.ui.views.TextView
import com.evtevan.v2.core.ui.views.image.IconView
import com.evtevan.v2.core.ui.views.image.PhotoView

class FileItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val icon = itemView.findViewById<IconView>(R.id.icon)
    private val photo = itemView.findViewById<PhotoView>(R.id.photo)
    private val title = itemView.findViewById<TextView>(R.id.title)
    private val pageCount = itemView.findViewById<TextView>(R.id.page_count)

    fun bind(file: File2, theme: ThemeColors, imageWidth: Int, showPreview: Boolean) {
        title.text = file.title

        // A null or zero count hides the label. A count of 1 uses the singular string. Any other
        // value, such as 5, fills the plural string with "5".
        if (file.pageCount != null && file.pageCount != 0) {
            pageCount.text = if (file.pageCount == 1) {
                pageCount.context.getString(R.string.file_pager_page_count_single)
            } else {
                pageCount.context.getString(R.string.file_pager_page_count, file.pageCount.toString())
            }
            pageCount.setVisible()
        } else {
            pageCount.setGone()
        }

        // The photo is hidden either when there is no preview image or when showPreview is false.
        file.previewImage?.also { image ->
            if (showPreview) {
                // Keep the preview's aspect ratio within fixed bounds before deriving its height
                val ratio = image.aspectRatio
                    .coerceAtLeast(0.7070707070707071)
                    .coerceAtMost(2.3333333333333335)

                // toInt truncates toward zero, so a height of 200.9 becomes 200.
                val imageHeight = (imageWidth / ratio).toInt()

                photo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.width = imageWidth
                    this.height = imageHeight
                }

                photo.loadImageV2(image)
                photo.setVisible()
            } else {
                photo.setGone()
            }
        } ?: photo.setGone()
    }
}
