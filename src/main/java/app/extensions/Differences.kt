package app.extensions

import app.form.field.InlineData
import app.form.field.TextAnnotation
import app.markdown.Node
import richtext.marks.Mark

/**
 * Structural comparison of rich-text values whose equals is identity-based: nodes compare with
 * equivalentTo, attributes with matches, marks by type and attributes.
 */
object Differences {
    fun listsDiffer(first: List<*>, second: List<*>): Boolean =
        first.size != second.size || first.zip(second).any { (a, b) -> !same(a, b) }

    fun inlineDataDiffers(first: InlineData?, second: InlineData?): Boolean = !same(first, second)

    private fun same(a: Any?, b: Any?): Boolean = when (a) {
        is Node -> a.equivalentTo(b)
        is TextAnnotation -> a.matches(b)
        is Mark -> b is Mark && a.type == b.type && same(a.node, b.node)
        else -> a == b
    }
}
