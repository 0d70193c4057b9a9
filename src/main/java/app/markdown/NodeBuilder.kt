package app.markdown

import app.either.Either
import app.error.BuildError
import app.form.field.InlineData

/**
 * Collects a node's values before build. Like Node, builders name the same value in pairs
 * (startLine/start, endLine/depth, attributes/marks, parent/attrs, label/text); each builder keeps
 * one of each pair and the other one reads and writes it.
 */
interface NodeBuilder {
    var children: List<Node>

    var startLine: Int
        get() = start
        set(value) { start = value }
    var start: Int
        get() = startLine
        set(value) { startLine = value }
    var endLine: Int
        get() = depth
        set(value) { depth = value }
    var depth: Int
        get() = endLine
        set(value) { endLine = value }

    var attributes: List<*>
        get() = marks
        set(value) { marks = value.filterNotNull() }
    var marks: List<Any>
        get() = attributes.filterNotNull()
        set(value) { attributes = value }

    var parent: InlineData?
        get() = attrs
        set(value) { attrs = value }
    var attrs: InlineData?
        get() = parent
        set(value) { parent = value }

    var label: String?
        get() = text
        set(value) { text = value }
    var text: String?
        get() = label
        set(value) { label = value }

    fun build(): Either<BuildError, Node>
}
