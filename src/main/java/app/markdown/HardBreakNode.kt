package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.InlineData

/**
 * Hard break node; it takes any InlineData, including null, so build never rejects on data.
 */
class HardBreakNode private constructor(
    override val start: Int,
    override val end: Int,
    override val children: List<Node>,
    override val items: List<Any>,
    override val data: InlineData?,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_HARD_BREAK

    companion object {
        /**
         * Shared blank instance spanning 0 to 1 with no children, items, data or label.
         */
        private val EMPTY = HardBreakNode(0, 1, emptyList(), emptyList(), null, null)
    }

    class HardBreakBuilder : NodeBuilder {
        override var attrs: InlineData? = null
        override var label: String? = null
        override var start: Int = -1
        override var endLine: Int = -1
        override var children: List<Node> = mutableListOf()
        override var marks: List<Any> = mutableListOf()
        private val data get() = attrs
        private val end get() = endLine
        private val items get() = marks

        /**
         * Only the checkBuilder result can fail here; with no data check, a passing builder always
         * yields a node.
         */
        override fun build(): Either<BuildError, Node> {
            return when (val builderResult = createNode()) {
                is Either.Left -> Either.Left(builderResult.value)
                is Either.Right -> run {
                    val builder = builderResult.value
                    Either.Right(HardBreakNode(start, end, children, items, data, label))
                }
            }
        }
    }
}
