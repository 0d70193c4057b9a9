package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.InlineData
import app.form.field.MentionAnnotation

/**
 * Mention node whose data is always a MentionAnnotation; only MentionBuilder creates it.
 */
class MentionNode private constructor(
    override val start: Int,
    override val end: Int,
    override val children: List<Node>,
    override val items: List<Any>,
    override val data: MentionAnnotation,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_MENTION

    companion object {
        /**
         * Blank mention spanning 0 to 1; it needs MentionAnnotation.DEFAULT because data here
         * is non-null.
         */
        private val EMPTY = MentionNode(0, 1, emptyList(), emptyList(), MentionAnnotation.DEFAULT, null)
    }

    class MentionBuilder : NodeBuilder {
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
         * checkBuilder is consulted first and its error passed on unchanged. After that, null data
         * gives MissingAttrs and anything but a MentionAnnotation gives WrongAttrsType.
         */
        override fun build(): Either<BuildError, Node> {
            return when (val builderResult = createNode()) {
                is Either.Left -> Either.Left(builderResult.value)
                is Either.Right -> run {
                    val builder = builderResult.value
                    // let binds the mutable property to a local so the is-check can smart-cast it.
                    data.let { data ->
                        when (data) {
                            null -> Either.Left(BuildError.MissingAttrs)
                            is MentionAnnotation -> Either.Right(MentionNode(start, end, children, items, data, label))
                            else -> Either.Left(BuildError.WrongAttrsType)
                        }
                    }
                }
            }
        }
    }
}
