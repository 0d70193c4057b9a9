/*
 * Defines an immutable mention node whose data must be a MentionAnnotation, together with the
 * builder that produces it. The setters and the NodeBuilder properties endLine, attrs and marks
 * share the builder's private end, data and items fields, so either style of access can fill it.
 * build first takes the result of checkBuilder through createNode and passes on a Left unchanged.
 * With a Right it returns MissingAttrs when data is null, a MentionNode when data is a
 * MentionAnnotation and WrongAttrsType for any other InlineData.
 */
package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.InlineData
import app.form.field.MentionAnnotation

class MentionNode private constructor(
    override val start: Int,
    override val end: Int,
    override val children: List<Node>,
    override val items: List<Any>,
    override val data: MentionAnnotation,
    override val label: String?
) : AbstractNode() {

    override val type: NodeType = NodeType.NODE_MENTION

    companion object {
        /**
         * Blank mention spanning 0 to 1; it needs MentionAnnotation.DEFAULT because data here
         * is non-null.
         */
        private val EMPTY = MentionNode(0, 1, emptyList(), emptyList(), MentionAnnotation.DEFAULT, null)
    }

    class MentionBuilder : NodeBuilder {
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
                    // The smart cast on data lets the InlineData? value reach the constructor,
                    // which takes a non-null MentionAnnotation.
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

        /**
         * build makes this call before it checks data, so a failure from checkBuilder is reported
         * ahead of MissingAttrs or WrongAttrsType.
         */
        fun createNode(): Either<BuildError, NodeBuilder> {
            return checkBuilder(this)
        }
    }
}
