package app.cities.sections

import app.files.FileFolder

/**
 * Opens what a tap in a file list names: a folder of the breadcrumb, or a file or folder row.
 */
interface ClickHandler {
    fun openFolder(folder: FileFolder) = onFileSelected(folder)
    fun openNode(node: FileFolder.Node) = onNodeClicked(node)

    /** The screen's names for the same taps. */
    fun onFileSelected(fileFolder: FileFolder) {}
    fun onNodeClicked(node: FileFolder.Node) {}
}
