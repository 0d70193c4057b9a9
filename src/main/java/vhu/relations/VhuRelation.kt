/*
 * Pairs a PageInfo with a PageType and copies its component, image and name into fields. It also
 * builds a label string from its items. Equality and hashing consider only the relation and the
 * type.
 */
package vhu.relations

import acronym.ComponentProvider

class VhuRelation(
    val relation: PageInfo,

    val type: PageType,
) : ComponentProvider {

    override val component = relation.component

    val details = relation.image

    val key = relation.name

    /**
     * Computed once at construction using joinToString's default ", " separator; no items gives
     * "".
     */
    val labels = relation.items.joinToString { it.toLabel() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VhuRelation) return false

        if (relation != other.relation) return false
        // The type is compared by reference (!==), whereas the relation uses equals.
        if (type !== other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = relation.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "VHURelation(relation=$relation, type=$type)"
    }
}
