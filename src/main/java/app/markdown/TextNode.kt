/*
 * Defines the text node and its builder. Unlike the other nodes here, its text is a non-null
 * String, so build turns down a builder whose text was never set with MissingText. Children, marks
 * and attrs pass through with no check.
 */
package app.markdown

import app.either.Either
import app.form.field.InlineData
import app.error.BuildError

class TextNode private constructor(
    override val depth: Int,
    override val start: Int,
    override val children: List<Node>,
    override val marks: List<Any>,
    override val attrs: InlineData?,
    override val text: String,
) : AbstractNode() {
    companion object {
        private val SAMPLE = TextNode(
            depth = 0,
            start = 5,
            children = emptyList(),
            marks = emptyList(),
            attrs = null,
            text = "Hallo",
        )
    }
    override val type: NodeType = NodeType.NODE_TEXT

    class TextBuilder : NodeBuilder {
        override var children: List<Node> = mutableListOf()
        override var marks: List<Any> = mutableListOf()
        override var attrs: InlineData? = null
        override var text: String? = null
        override var depth: Int = -1
        override var start: Int = -1

        override fun build(): Either<BuildError, Node> {
            val result = toResult()
            when(result) {
                is Either.Left -> return Either.Left(result.value)
                is Either.Right -> Unit
            }
            // Only null is turned down. The double-bang is needed because text is a mutable
            // property that the when branch cannot smart-cast.
            return when (text) {
                null -> Either.Left(BuildError.MissingText)
                else -> Either.Right(TextNode(
                    depth = depth,
                    start = start,
                    children = children,
                    marks = marks,
                    attrs = attrs,
                    text = text!!,
                ))
            }
        }
        /**
         * The named argument sends this call to the top-level toResult(builder) and not to this
         * member.
         */
        fun toResult(): Either<BuildError, NodeBuilder> = toResult(builder = this)
    }
}
