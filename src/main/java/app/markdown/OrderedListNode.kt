/*
 * Defines the ordered-list node and its builder. The builder gathers fields in mutable properties,
 * and build turns them into a node or a BuildError. build first goes through the shared toResult
 * check and then requires attrs to be a StartAnnotation, whose start value NodeRenderer uses as
 * the first item number.
 */
package app.markdown

import app.either.Either
import app.form.field.InlineData
import app.form.field.StartAnnotation
import app.error.BuildError

class OrderedListNode private constructor(
    override val depth: Int,
    override val start: Int,
    override val children: List<Node>,
    override val marks: List<Any>,
    override val attrs: StartAnnotation,
    override var text: String?,
) : AbstractNode() {
    override val type: NodeType = NodeType.NODE_ORDERED_LIST

    class OrderedListBuilder : NodeBuilder {
        override var children: List<Node> = mutableListOf()
        override var marks: List<Any> = mutableListOf()
        override var attrs: InlineData? = null
        override var text: String? = null
        override var depth: Int = -1
        /**
         * depth and start stay at -1 unless they are set, and build does not check them.
         */
        override var start: Int = -1

        override fun build(): Either<BuildError, Node> {
            val result = toResult()
            when (result) {
                is Either.Left -> return Either.Left(result.value)
                is Either.Right -> Unit
            }

            // attrs is a mutable property, so Kotlin cannot smart-cast it inside the branch, and
            // the explicit cast is needed. Null gives MissingAttrs, and any other InlineData type
            // gives WrongAttrsType.
            return when (attrs) {
                null -> Either.Left(BuildError.MissingAttrs)
                is StartAnnotation -> Either.Right(
                    OrderedListNode(
                        depth = depth,
                        start = start,
                        children = children,
                        marks = marks,
                        attrs = attrs as StartAnnotation,
                        text = text,
                    )
                )
                else -> Either.Left(BuildError.WrongAttrsType)
            }
        }

        /**
         * The named argument makes this call go to the top-level toResult(builder) and not back to
         * this member, which takes no arguments.
         */
        fun toResult(): Either<BuildError, NodeBuilder> = toResult(builder = this)
    }
}
