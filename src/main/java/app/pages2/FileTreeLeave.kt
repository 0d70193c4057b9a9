/*
 * Wraps a file leaf of the tree as a card item, with a style parameter created from its list
 * position and the file's title exposed as path. It has two kinds of comparison. equals and
 * hashCode identify an entry by its file alone. matches also requires the same position and a leaf
 * whose content is equal.
 */
package app.pages2

import app.cardstyle.CardStyleParameter
import app.cards.CardProvider
import app.cards.Comparisons
import app.files.File2
import app.files.FileFolder.Node.FileLeaf
import app.ui.list.CardLayout.CardPosition

class FileTreeLeave(position: CardPosition, val node: FileLeaf) : CardProvider {
    private val item = position
    private val treeItem = CardStyleParameter.create(position)
    private val nodeKey: File2 = node.file
    val path = nodeKey.title
    fun getStyleItem() = treeItem

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileTreeLeave) return false

        if (item != other.item) return false
        if (!node.defaultEquals(other.node)) return false

        return true
    }

    fun defaultEquals(other: Any?): Boolean = Comparisons.matches(this, other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileTreeLeave) return false

        // Position is ignored here, so the same file at another position still counts as equal.
        if (nodeKey != other.nodeKey) return false

        return true
    }

    override fun hashCode(): Int {
        return nodeKey.hashCode()
    }

    override fun toString(): String {
        return "VHUFileTreeLeave(position=$item, node=$node)"
    }

}
