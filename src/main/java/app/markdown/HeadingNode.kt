/*
 * Defines an immutable heading node whose data must be a LevelField, plus the builder that
 * produces it. The builder stores attributes as the broader InlineData type, so the type is
 * checked only when build runs. build first gets a result from checkBuilder through createNode and
 * returns any Left as it is. With a Right it maps null data to MissingAttrs, a LevelField to a new
 * HeadingNode and any other InlineData to WrongAttrsType.
 */
package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.LevelField
import app.form.field.InlineData

class HeadingNode private constructor(
    override val start: Int,
    override val end: Int,
    override val children: List<Node>,
    override val items: List<Any>,
    override val data: LevelField,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_HEADING

    class HeadingBuilder : NodeBuilder {
        private var data: InlineData? = null
        override var label: String? = null
        override var start: Int = -1
        private var end: Int = -1
        override var children: List<Node> = mutableListOf()
        private var items: MutableList<Any> = mutableListOf()
        override var endLine: Int
            get() = end
            set(value) { end = value }
        /**
         * attrs and setData write the same field, so whichever runs last decides what build sees.
         */
        override var attrs: InlineData?
            get() = data
            set(value) { data = value }
        /**
         * Assigning marks copies the given list into a new mutable list, while setItems keeps the
         * caller's own list.
         */
        override var marks: List<Any>
            get() = items
            set(value) { items = value.toMutableList() }

        override fun build(): Either<BuildError, Node> {
            return when (val builderResult = createNode()) {
                is Either.Left -> Either.Left(builderResult.value)
                is Either.Right -> run {
                    val builder = builderResult.value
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
