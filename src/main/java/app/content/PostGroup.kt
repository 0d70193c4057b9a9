/*
 * Pairs a page with the content items shown under it.
 */
package app.content

import app.category.PageV2

data class PostGroup(
    val page: PageV2,
    val posts: List<ContentItem>
) : ContentBase
