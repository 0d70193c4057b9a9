/*
 * Defines an immutable list-item node and its builder. Data is optional here, so build does not
 * inspect it. The builder's NodeBuilder properties endLine, attrs and marks forward to private
 * end, data and items fields, which the explicit accessors also use. build runs checkBuilder
 * through createNode and returns its Left unchanged; otherwise it creates the node from the
 * builder's current fields.
 */
package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.InlineData

class ListItemNode private constructor(
    override val start: Int,
    override val end: Int,
    override val children: List<Node>,
    override val items: List<Any>,
    override val data: InlineData?,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_LIST_ITEM

    companion object {
        /**
         * Shared placeholder spanning 0 to 1, with no children, marks, data or label; getEmpty
         * hands out this same instance on every call.
         */
        private val EMPTY = ListItemNode(0, 1, emptyList(), emptyList(), null, null)

        fun getEmpty() = EMPTY
    }

    class ListItemBuilder : NodeBuilder {
        private var data: InlineData? = null
        override var label: String? = null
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
                    Either.Right(ListItemNode(start, end, children, items, data, label))
                }
            }
        }

        fun setData(data: InlineData?) {
            this.data = data
        }

        fun setItems(items: MutableList<Node>) {
            // The list is stored by reference, not copied, so later changes the caller makes to it
            // reach the builder's items and any node built from it.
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
