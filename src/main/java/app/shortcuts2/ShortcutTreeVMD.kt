/*
 * Holds a parent navigation node together with a displayedNode string.
 */
package app.shortcuts2

import app.navigation.NavigationNode

data class ShortcutTreeVMD(
    val tree: NavigationNode.ParentNode,
    val displayedNode: String
)
