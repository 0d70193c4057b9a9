package adapters

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import app.shortcuts.ShortcutArgsProvider
import app.shortcuts.ContentStreamFetcher as TreeNodeHost
import app.navigation.NavigationNode
import app.cities.sections.ExpandableItem
import app.cities.sections.HeaderedThemeItem

class TreeNodeAdapter(items: List<Any> = listOf(), recycler: Any? = null, hasMergeCell: Boolean = false)
	: FlexibleAdapter<IFlexible<*>>(items.filterIsInstance<IFlexible<*>>(), recycler, hasMergeCell)
	, TreeNodeHost{

	var listener: ShortcutArgsProvider? = null
	override val shortcutArgsProvider get() = listener

	/**
	 * Update adapter list with the flattened items of the given node
	 */
	fun setNavigationNode(items: NavigationNode) {
		updateDataSet(flattenItems(items))
	}



	/**
	 * Flatten the node: a leaf node becomes one item,
	 * the children of a parent node become items with their own children attached
	 */
	private fun flattenItems(node: NavigationNode): List<IFlexible<*>> {
		val result = mutableListOf<IFlexible<*>>()

		when (node) {
			is NavigationNode.LeafNode -> {
				// A leaf root becomes exactly one item.
				val parent = ExpandableItem(node)
				parent.setExpanded(false)
				result.add(parent)
			}
			is NavigationNode.ParentNode -> {
				// A parent root is not shown itself. Each direct child becomes an item and carries
				// its own children. Nodes below that level are not added.
				node.shortcutNodes.forEach { child ->
					val parent = ExpandableItem(child)
					parent.setExpanded(false)
					val children = mutableListOf<Any>()
					// Leaf children get no child list.
					if (child is NavigationNode.ParentNode){
						child.shortcutNodes.forEach { c ->
							children.add(HeaderedThemeItem(c, parent))
						}
						//remember to set children to parent
						parent.setSubItems(children.filterIsInstance<HeaderedThemeItem>())
					}

					result.add(parent)
				}

			}
		}

		return result
	}
}
