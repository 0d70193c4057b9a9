/*
 * Holds a blockquote node that can only be made through its Builder, which gathers the fields and
 * builds the node from createNode()'s result.
 */
package app.markdown

import app.either.Either
import app.either.map
import app.form.field.InlineData
import app.error.BuildError

/**
 * A node that represents a blockquote.
 */
class BlockQuote private constructor(
	override val startLine: Int,
	override val endLine: Int,
	override val children: List<Node>,
	override val attributes: List<*>,
	override val parent: InlineData?,
	override val label: String?
) : AbstractNode() {
	override val type: NodeType = NodeType.NODE_BLOCKQUOTE

	class Builder : NodeBuilder {
		override var parent: InlineData? = null
		override var label: String? = null
		/**
		 * A -1 line value stays in the node if the caller never sets it.
		 */
		override var startLine: Int = -1
		override var endLine: Int = -1
		override var children: List<Node> = mutableListOf()
		override var attributes: List<*> = mutableListOf<Any?>()

		override fun build(): Either<BuildError, Node> =
			createNode().map {
				// The node takes the builder's lists as they are, without copying them.
				BlockQuote(
					startLine = startLine,
					endLine = endLine,
					children = children,
					attributes = attributes,
					parent = parent,
					label = label
				)
			}
	}
}
