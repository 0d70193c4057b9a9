package app.files

import app.cards.Comparisons

/**
 * A folder of a page's file tree: its files, and its subfolders as references (id, name, size).
 * parent is the folder it was opened from, null at the root.
 */
data class FileFolder(
    val id: String,
    val name: String,
    val ownerId: String,
    val files: List<Node.FileLeaf>,
    val subFolders: List<Node.FolderParent>,
    var parent: FileFolder?,
    val parentPaths: List<FileFolderPath> = emptyList()
) {
    /** The subfolders loaded so far, by id; moveFolderInto adds them. */
    private val loadedFolders = linkedMapOf<String, FileFolder>()

    sealed interface Node {
        val name: String

        data class FileLeaf(val file: File2) : Node {
            override val name: String get() = file.title

            fun defaultEquals(other: Any?): Boolean = Comparisons.matches(this, other)
        }

        data class FolderParent(val id: String, override val name: String, val size: Int) : Node
    }

    /** The folders from the root down to this one. */
    val pathFromRoot: List<FileFolder> get() = parent?.pathFromRoot.orEmpty() + this

    /** How deep this folder lies below the root. */
    val childCount: Int get() = pathFromRoot.size - 1

    fun defaultEquals(other: Any?): Boolean = Comparisons.matches(this, other)

    fun isEmpty(): Boolean = files.isEmpty() && subFolders.isEmpty()

    /** This folder, the ancestor or the loaded subfolder (searched depth-first) with the given id. */
    fun findFolder(folderId: String): FileFolder? = pathFromRoot.lastOrNull { it.id == folderId }
        ?: loadedFolders.values.firstNotNullOfOrNull { it.findFolder(folderId) }

    /**
     * Attaches childFolder below the loaded folder that lists it as a subfolder, searched
     * depth-first, and makes that folder its parent. Without such a folder the tree is unchanged.
     */
    fun moveFolderInto(childFolder: FileFolder) {
        if (id == childFolder.id) return
        if (subFolders.any { it.id == childFolder.id }) {
            childFolder.parent = this
            loadedFolders[childFolder.id] = childFolder
            return
        }
        loadedFolders.values.toList().forEach { it.moveFolderInto(childFolder) }
    }
}
