package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.LevelField
import app.form.field.InlineData

/**
 * Heading node whose data is always a LevelField; only HeadingBuilder creates it, after checking
 * the data type.
 */
class HeadingNode private constructor(
    override val start: Int,
    override val end: Int,
    override val children: List<Node>,
    override val items: List<Node>,
    override val data: LevelField,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_HEADING

    /**
     * Collects fields before build; start and end stay -1 until set.
     */
    class HeadingBuilder : NodeBuilder {
        private var data: InlineData? = null
        private var label: String? = null
        private var start: Int = -1
        private var end: Int = -1
        private var children: MutableList<Node> = mutableListOf()
        private var items: MutableList<Node> = mutableListOf()

        /**
         * Runs checkBuilder first, so its error is returned before the data is looked at. Then
         * null data gives MissingAttrs and any type but LevelField gives WrongAttrsType.
         */
        override fun build(): Either<BuildError, Node> {
            return when (val builderResult = createNode()) {
                is Either.Left -> Either.Left(builderResult.value)
                is Either.Right -> run {
                    val builder = builderResult.value
                    // let copies the mutable property into a local, which lets the is-check below
                    // smart-cast it.
                    data.let { data ->
                        when (data) {
                            null -> Either.Left(BuildError.MissingAttrs)
                            is LevelField -> Either.Right(HeadingNode(start, end, children, items, data, label))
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
