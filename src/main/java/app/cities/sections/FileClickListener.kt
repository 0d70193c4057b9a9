/*
 * A clickable text span that, when tapped, asks the optional ClickHandler to open the FileFolder
 * it was built with; with no holder, the tap does nothing here.
 */
package app.cities.sections

import android.view.View
import app.files.FileFolder
import app.pagepost.ui.ClickableListenerSpan

internal class FileClickListener(
    listener: View.OnClickListener? = null,
    private val holder: ClickHandler? = null,
    private val fileFolder: FileFolder
) :
    ClickableListenerSpan(listener) {
    override fun onClick(widget: View) {
        holder?.openFolder(fileFolder)
    }
}
