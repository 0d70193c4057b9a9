/*
 * Gives markdown nodes a shared structural comparison, text rendering, and identity-based equals
 * and hashCode.
 */
package app.markdown

import app.cards.Comparisons
import app.extensions.Differences

abstract class AbstractNode : Node {

    @Suppress("ComplexCondition")
    override fun equivalentTo(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is Node) {
            return false
        }

        // Two nodes match only if their line span, children, attributes, parent, label and type
        // all agree; children and attributes are compared as lists through Differences.
        return startLine == o.startLine &&
                endLine == o.endLine &&
                !Differences.listsDiffer(children, o.children) &&
                !Differences.listsDiffer(attributes, o.attributes) &&
                !Differences.inlineDataDiffers(parent, o.parent) &&
                label == o.label &&
                type == o.type
    }

    override fun toCharSequence(): CharSequence {
        return NodeRenderer.render(this)
    }
	
	// Identity-based equality and hashing; structural comparison is done by equivalentTo.
	fun equalsDefault(other: Any?): Boolean = Comparisons.matches(this, other)
	override fun equals(other: Any?) = this === other
	/**
	 * This agrees with equals, so two equivalent nodes can still be kept apart in a hash set.
	 */
	override fun hashCode(): Int = System.identityHashCode(this)
}
