package search2

import android.content.Context
import app.feed3.SearchResult
import app.media2.FileType

/** A file suggestion: the title, an icon and a label for its type, and the page name. */
data class FileRow(val file: SearchResult.File2) {
    val title = file.file.title

    val iconRes: Int
        get() = when (file.file.fileType) {
            FileType.PDF -> R.drawable.ic_pdf_color_24dp
            FileType.JPEG, FileType.PNG -> R.drawable.ic_image_color_24dp
            FileType.OTHER -> R.drawable.ic_file_bold_24dp
        }

    fun describe(context: Context): String {
        val type = when (file.file.fileType) {
            FileType.PDF -> context.getString(R.string.pdf_file_type)
            FileType.JPEG, FileType.PNG -> context.getString(R.string.image_file_type)
            FileType.OTHER -> context.getString(R.string.file_file_type)
        }
        return type + " • " + file.page.name
    }
}
