/*
 * Wraps a file item. Both the icon and the type label are picked from its file type, and the
 * description appends the page name.
 */
package search2

import android.content.Context
import app.config.MimeTypes
import app.feed3.ContentItem

data class File2(val file: ContentItem.File2) {
    val name = file.file.title

    val iconRes: Int
        get() {
            val fileType = file.file.fileType
            // PDF is matched on the whole file type, but images only on the mime field, so any
            // type sharing the image mime gets the image icon. Everything else falls back to the
            // generic file icon.
            return when {
                fileType == MimeTypes.PDF -> R.drawable.ic_pdf_color_24dp
                fileType.mime == MimeTypes.IMAGE.mime -> R.drawable.ic_image_color_24dp
                else -> R.drawable.ic_file_bold_24dp
            }
        }

    fun describe(context: Context): String {
        val fileType = file.file.fileType
        // Uses the same branch order as iconRes, so the icon and the label agree.
        val type = when {
            fileType == MimeTypes.PDF -> context.getString(R.string.pdf_file_type)
            fileType.mime == MimeTypes.IMAGE.mime -> context.getString(R.string.image_file_type)
            else -> context.getString(R.string.file_file_type)
        }

        return type + " • " + file.page.name
    }

    override fun toString(): String {
        return "File(file=$file)"
    }
}
