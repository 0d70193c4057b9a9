/*
 * Defines an immutable iframe node whose data must be an ImageField, with a builder that collects
 * its span, children, marks, label and attributes. The builder's endLine, attrs and marks
 * properties are views over its private end, data and items fields, and the explicit getters and
 * setters touch the same fields. build returns a Left from checkBuilder unchanged. Otherwise it
 * narrows data, rejecting null with MissingAttrs and any non-ImageField with WrongAttrsType.
 */
package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.ImageField
import app.form.field.InlineData

class IframeNode private constructor(
    override val start: Int,
    override val end: Int,
    override val children: List<Node>,
    override val items: List<Any>,
    override val data: ImageField,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_IFRAME

    class IframeBuilder : NodeBuilder {
        private var data: InlineData? = null
        override var label: String? = null
        /**
         * build copies start and end into the node without changing them.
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
                    // Example: data set to a LevelField passes the null case, fails the ImageField
                    // test and ends as WrongAttrsType.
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
