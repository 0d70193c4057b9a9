/*
 * Pairs an entity's string id with its ResourceType as a plain value holder.
 */
package app.model.ownership

import app.content.ResourceType

data class PostResourceEntry(
    val entityId: String,
    val entityType: ResourceType,
)
