/*
 * Defines the paragraph node and its builder. Unlike the ordered-list, text and Youtube builders,
 * build sets no requirement on attrs or text, so it fails only if the shared toResult check fails.
 * Children can be added one at a time or as a list before build.
 */
package app.markdown

import app.either.Either
import app.form.field.InlineData
import app.error.BuildError

class ParagraphNode private constructor(
    override val depth: Int,
    override val start: Int,
    override val children: List<Node>,
    override val marks: List<Any>,
    override val attrs: InlineData?,
    override var text: String?,
) : AbstractNode() {
    companion object {
        /**
         * A shared instance with no children, marks, attrs or text, at depth 0 and start 1.
         */
        val EMPTY = ParagraphNode(
            depth = 0,
            start = 1,
            children = emptyList(),
            marks = emptyList(),
            attrs = null,
            text = null,
        )
    }

    override val type: NodeType = NodeType.NODE_PARAGRAPH

    class ParagraphBuilder : NodeBuilder {
        override var children: List<Node> = mutableListOf()
        override var marks: List<Any> = mutableListOf()
        override var attrs: InlineData? = null
        override var text: String? = null
        override var depth: Int = -1
        override var start: Int = -1

        /**
         * depth and start reach the node as -1 if they were never set, and attrs may be null or
         * any InlineData type.
         */
        override fun build(): Either<BuildError, Node> {
            val result = toResult()
            when(result) {
                is Either.Left -> return Either.Left(result.value)
                is Either.Right -> Unit
            }
            return Either.Right(ParagraphNode(
                depth = depth,
                start = start,
                children = children,
                marks = marks,
                attrs = attrs,
                text = text,
            ))
        }

        /**
         * Delegates to addChild, which sets children to the old list plus node and returns this
         * same builder.
         */
        fun addNode(node: Node): NodeBuilder = addChild(builder = this, nodes = node)

        fun addNodes(nodes: List<Node>): NodeBuilder = addChildren(builder = this, nodes = nodes)

        fun toResult(): Either<BuildError, NodeBuilder> = toResult(builder = this)
    }
}
