package adapters

import app.feed2.NodeBuilder
import app.navigation.NavigationNode
import feed.model.Builder
import items.AdapterItem

/** Wraps the feed's posts into list rows; what is not a feed item is left out. */
fun NodeBuilder.wrapItems(items: List<Any>): List<AdapterItem> = wrapItems(items.filterIsInstance<Builder>())

/** The shortcuts under a parent node. */
fun NavigationNode.ParentNode.getShortcutNodes(): List<NavigationNode> = shortcutNodes
