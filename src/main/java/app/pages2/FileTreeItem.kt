/*
 * Wraps a folder-parent tree node, keeping its name and a card style parameter created from its
 * list position.
 */
package app.pages2

import app.cardstyle.CardStyleParameter
import app.files.FileFolder
import app.files.FileFolder.Node.FolderParent
import app.ui.list.CardLayout.CardPosition

class FileTreeItem(position: CardPosition, node: FolderParent) {
    val item = CardStyleParameter.create(position)
    val node: FileFolder.Node = node
    val name: String = node.name
}
