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
    override val items: List<Node>,
    override val data: VideoField,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_IMAGE

    class ImageBuilder : NodeBuilder {
        private var data: InlineData? = null
        private var label: String? = null
        private var start: Int = -1
        private var end: Int = -1
        private var children: MutableList<Node> = mutableListOf()
        private var items: MutableList<Node> = mutableListOf()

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

        override fun setData(data: InlineData?) {
            this.data = data
        }

        override fun setItems(items: MutableList<Node>) {
            this.items = items
        }

        override fun setStart(start: Int) {
            this.start = start
        }

        override fun setEnd(end: Int) {
            this.end = end
        }

        /**
         * Keeps a reference to the caller's list; changes made to it before build show up in the
         * node.
         */
        override fun setChildren(children: MutableList<Node>) {
            this.children = children
        }

        override fun setLabel(label: String?) {
            this.label = label
        }

        override fun getChildren(): MutableList<Node> {
            return children
        }

        fun getData(): InlineData? {
            return data
        }

        fun getStart(): Int {
            return start
        }

        fun getItems(): MutableList<Node> {
            return items
        }

        fun getLabel(): String? {
            return label
        }

        fun getEnd(): Int {
            return end
        }

        fun createNode(): Either<BuildError, NodeBuilder> {
            return checkBuilder(this)
        }
    }
}
