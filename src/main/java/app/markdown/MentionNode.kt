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
    override val items: List<Node>,
    override val data: MentionAnnotation,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_MENTION

    companion object {
        /**
         * Blank mention spanning 0 to 1; it needs MentionAnnotation.getDefault() because data here
         * is non-null.
         */
        private val EMPTY = MentionNode(0, 1, emptyList(), emptyList(), MentionAnnotation.getDefault(), null)
    }

    class MentionBuilder : NodeBuilder {
        private var data: InlineData? = null
        private var label: String? = null
        private var start: Int = -1
        private var end: Int = -1
        private var children: MutableList<Node> = mutableListOf()
        private var items: MutableList<Node> = mutableListOf()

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
         * Returns the builder's own list, not a copy.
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
