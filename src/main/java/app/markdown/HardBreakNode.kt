/*
 * Defines an immutable hard-break node and the mutable builder that produces it. Callers fill the
 * builder through its own setters or through the NodeBuilder properties endLine, attrs and marks,
 * which read and write the same private end, data and items fields. build first passes the builder
 * to checkBuilder through createNode and returns a Left from there unchanged. Otherwise it makes
 * the node from the builder's current fields, and data may stay null.
 */
package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.InlineData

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
         * Placeholder node spanning 0 to 1, with no children, marks, data or label.
         */
        private val EMPTY = HardBreakNode(0, 1, emptyList(), emptyList(), null, null)
    }

    class HardBreakBuilder : NodeBuilder {
        private var data: InlineData? = null
        override var label: String? = null
        /**
         * Start and end stay at -1 until a caller sets them.
         */
        override var start: Int = -1
        private var end: Int = -1
        override var children: List<Node> = mutableListOf()
        private var items: MutableList<Any> = mutableListOf()
        override var endLine: Int
            get() = end
            set(value) { end = value }
        override var attrs: InlineData?
            get() = data
            set(value) { data = value }
        override var marks: List<Any>
            get() = items
            set(value) { items = value.toMutableList() }

        override fun build(): Either<BuildError, Node> {
            return when (val builderResult = createNode()) {
                is Either.Left -> Either.Left(builderResult.value)
                is Either.Right -> run {
                    val builder = builderResult.value
                    Either.Right(HardBreakNode(start, end, children, items, data, label))
                }
            }
        }

        fun setData(data: InlineData?) {
            this.data = data
        }

        fun setItems(items: MutableList<Node>) {
            this.items = items as MutableList<Any>
        }

        fun setEnd(end: Int) {
            this.end = end
        }

        fun getData(): InlineData? {
            return data
        }

        fun getItems(): MutableList<Any> {
            return items
        }

        fun getEnd(): Int {
            return end
        }

        fun createNode(): Either<BuildError, NodeBuilder> {
            return checkBuilder(this)
        }
    }
}
