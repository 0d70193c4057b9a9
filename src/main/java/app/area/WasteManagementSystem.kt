/*
 * A city's waste system: an optional description and its shortcuts.
 */
package app.area

import app.markdown.Node

data class WasteManagementSystem(
	private val cityId: String,
	val description: Node?,
	val shortcuts: List<WasteManagementShortcut>
)
