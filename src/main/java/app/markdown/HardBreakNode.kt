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
    override val items: List<Node>,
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
        private var data: InlineData? = null
        private var label: String? = null
        private var start: Int = -1
        private var end: Int = -1
        private var children: MutableList<Node> = mutableListOf()
        private var items: MutableList<Node> = mutableListOf()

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
         * Stores the caller's list itself, not a copy; the built node receives the same list.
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
