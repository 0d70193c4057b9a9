package app.markdown

import app.form.field.InlineData

/**
 * One node of a rich-text document tree. Node classes name the same values differently (a line
 * range as startLine/endLine or start/end, marks as attributes or items, attrs as parent or data,
 * text as label); each such pair reads the other one unless the class keeps it itself.
 */
interface Node {
    val type: NodeType
    val children: List<Node>

    val startLine: Int get() = start
    val start: Int get() = startLine
    val endLine: Int get() = end
    val end: Int get() = -1
    val depth: Int get() = 0

    val attributes: List<*> get() = marks
    val marks: List<Any> get() = items
    val items: List<Any> get() = emptyList()

    val parent: InlineData? get() = attrs
    val attrs: InlineData? get() = data
    val data: InlineData? get() = null

    val label: String? get() = text
    val text: String? get() = label

    /** Structural comparison; equals stays identity-based. */
    fun equivalentTo(o: Any?): Boolean

    /** The same comparison under the name the list rows use. */
    fun matches(o: Any?): Boolean = equivalentTo(o)

    /** The node's children rendered as one styled text. */
    fun toCharSequence(): CharSequence

    /** The same text without its styles. */
    fun plainText(): String = toCharSequence().toString()
}
