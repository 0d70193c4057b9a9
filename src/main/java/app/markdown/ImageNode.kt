/*
 * Defines an immutable image node whose data is typed as VideoField, and a builder that assembles
 * it. The builder accepts any InlineData through setData or attrs and leaves the type test to
 * build. build calls createNode, which hands the builder to checkBuilder, and returns a Left from
 * that unchanged. Otherwise it turns null data into MissingAttrs, a VideoField into an ImageNode
 * and other data into WrongAttrsType. The node receives this builder's current fields, not those
 * of the builder that checkBuilder returns.
 */
package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.InlineData
import app.form.field.VideoField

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

        /**
         * getItems returns the live mutable list, and build passes that same list to the node, so
         * later changes made through it also show in the node's items.
         */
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
