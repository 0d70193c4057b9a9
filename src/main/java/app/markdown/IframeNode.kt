package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.ImageField
import app.form.field.InlineData

/**
 * Iframe node whose data is always an ImageField; only IframeBuilder creates it.
 */
class IframeNode private constructor(
    override val start: Int,
    override val end: Int,
    override val children: List<Node>,
    override val items: List<Any>,
    override val data: ImageField,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_IFRAME

    class IframeBuilder : NodeBuilder {
        override var attrs: InlineData? = null
        override var label: String? = null
        /**
         * -1 marks a position not yet set.
         */
        override var start: Int = -1
        override var endLine: Int = -1
        override var children: List<Node> = mutableListOf()
        override var marks: List<Any> = mutableListOf()
        private val data get() = attrs
        private val end get() = endLine
        private val items get() = marks

        /**
         * A checkBuilder error wins over any data error. Null data gives MissingAttrs; non-null
         * data that is not an ImageField gives WrongAttrsType.
         */
        override fun build(): Either<BuildError, Node> {
            return when (val builderResult = createNode()) {
                is Either.Left -> Either.Left(builderResult.value)
                is Either.Right -> run {
                    val builder = builderResult.value
                    // Binding the mutable property to a local lets the is-check smart-cast it.
                    data.let { data ->
                        when (data) {
                            null -> Either.Left(BuildError.MissingAttrs)
                            is ImageField -> Either.Right(IframeNode(start, end, children, items, data, label))
                            else -> Either.Left(BuildError.WrongAttrsType)
                        }
                    }
                }
            }
        }
    }
}
