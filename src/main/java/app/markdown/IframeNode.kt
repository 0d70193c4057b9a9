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
    override val items: List<Node>,
    override val data: ImageField,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_IFRAME

    class IframeBuilder : NodeBuilder {
        private var data: InlineData? = null
        private var label: String? = null
        /**
         * -1 marks a position not yet set.
         */
        private var start: Int = -1
        private var end: Int = -1
        private var children: MutableList<Node> = mutableListOf()
        private var items: MutableList<Node> = mutableListOf()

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

        override fun setChildren(children: MutableList<Node>) {
            this.children = children
        }

        override fun setLabel(label: String?) {
            this.label = label
        }

        /**
         * Returns the live list, so callers can append children that a later build will include.
         */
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
