/*
 * Immutable value holder supplying a city id, connected page ids and a post through
 * SmallResourcePostContract.
 */
package app.vhu

import app.content.ContentItem.ResourceItem.PostWithResource

data class VhuSmallResourcePost(
    override val cityId: String?,
    override val connectedPageIds: Set<String>,
    override val post: PostWithResource
) : SmallResourcePostContract
