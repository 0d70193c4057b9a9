package app.cities.sections

import app.files.FileFolder

/**
 * Opens what a tap in a file list names: a folder of the breadcrumb, or a file or folder row.
 */
interface ClickHandler {
    fun openFolder(folder: FileFolder)
    fun openNode(node: FileFolder.Node)
}
