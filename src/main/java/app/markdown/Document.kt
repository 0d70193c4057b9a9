/*
 * Holds a document node, built through its Builder or taken from a shared empty instance; when it
 * has no label, its text falls back to plainText().
 */
package app.markdown

import app.either.Either
import app.either.map
import app.form.field.InlineData
import app.error.BuildError

/**
 * A node that represents a document.
 */
class Document private constructor(
	override val startLine: Int,
	override val endLine: Int,
	override val children: List<Node>,
	override val attributes: List<*>,
	override val parent: InlineData?,
	override val label: String?
) : AbstractNode() {
	override val type: NodeType = NodeType.NODE_DOCUMENT

	/** A document's text is its rendered content (a post shows it as its text). */
	override val text: String? get() = label ?: plainText()

	class Builder : NodeBuilder {
		override var parent: InlineData? = null
		override var label: String? = null
		override var startLine: Int = -1
		override var endLine: Int = -1
		override var children: List<Node> = mutableListOf()
		override var attributes: List<*> = mutableListOf<Any?>()

		override fun build(): Either<BuildError, Node> =
			createNode().map {
				Document(
					startLine = startLine,
					endLine = endLine,
					children = children,
					attributes = attributes,
					parent = parent,
					label = label
				)
			}
	}
	
	companion object {
		/**
		 * Unlike the empty bullet list and hard break nodes, this one spans -1 to -1, which are
		 * the builder's unset values.
		 */
		private val EMPTY = Document(-1, -1, mutableListOf(), mutableListOf<Any?>(), null, null)
		fun getEmpty() = EMPTY
	}
}
