/*
 * Wraps a file folder item, describing it with the file folder label, a bullet and its page name.
 */
package search2

import android.content.Context
import app.feed3.ContentItem

data class FileFolder(val fileFolder: ContentItem.FileFolder) {
    val name = fileFolder.name
    fun describe(context: Context): String {
        return context.getString(R.string.file_folder_file_type) + " • " + fileFolder.page.name
    }
}
