package search2

import android.content.Context
import app.feed3.SearchResult

/** A file folder suggestion: the name, then the folder label and the page name. */
data class FileFolderRow(val fileFolder: SearchResult.FileFolder) {
    val name = fileFolder.name

    fun describe(context: Context): String {
        return context.getString(R.string.file_folder_file_type) + " • " + fileFolder.page.name
    }
}
