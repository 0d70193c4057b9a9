package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.InlineData
import app.form.field.VideoField

/**
 * Image node whose data is always a VideoField, the only type ImageBuilder accepts.
 */
class ImageNode private constructor(
    override val start: Int,
    override val end: Int,
    override val children: List<Node>,
    override val items: List<Any>,
    override val data: VideoField,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_IMAGE

    class ImageBuilder : NodeBuilder {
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
         * Returns the checkBuilder error as is; otherwise null data gives MissingAttrs and data of
         * any type but VideoField gives WrongAttrsType.
         */
        override fun build(): Either<BuildError, Node> {
            return when (val builderResult = createNode()) {
                is Either.Left -> Either.Left(builderResult.value)
                is Either.Right -> run {
                    val builder = builderResult.value
                    // The lambda parameter is a stable local, which the is-check needs to
                    // smart-cast.
                    data.let { data ->
                        when (data) {
                            null -> Either.Left(BuildError.MissingAttrs)
                            is VideoField -> Either.Right(ImageNode(start, end, children, items, data, label))
                            else -> Either.Left(BuildError.WrongAttrsType)
                        }
                    }
                }
            }
        }
    }
}
