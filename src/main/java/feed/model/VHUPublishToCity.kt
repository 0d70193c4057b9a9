/*
 * Pairs a related page with a selection flag and a page type, and takes the component from the
 * page when built.
 */
package feed.model

import acronym.AcronymData
import acronym.ComponentProvider
import vhu.relations.PageInfo
import vhu.relations.PageType

data class PublishToCity(
    val relation: PageInfo,
    val selected: Boolean,
    val type: PageType
) : ComponentProvider {
    override val component: AcronymData = relation.component

    /** Whether the city is chosen to publish to. */
    val isSelected: Boolean get() = selected

    /**
     * JvmName keeps the property getters from clashing with the explicit getRelationId() and
     * getRelationName() functions.
     */
    @get:JvmName("relationIdValue")
    val relationId = relation.url

    @get:JvmName("relationNameValue")
    val relationName = relation.name

    /**
     * Returns relation.url as read at construction.
     */
    fun getRelationId(): String {
        return relationId
    }

    fun getRelationName(): String {
        return relationName
    }

}
