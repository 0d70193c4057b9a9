package search2

import app.feed3.PageItem as PageSearchItem

/**
 * Detailed result for a post holding a page; its row (PageItemDelegate) shows the page's profile
 * and banner images, its name and its categories.
 */
class DetailItem(
    override val result: PageSearchItem
) : SearchResult.Detailed {

    private val page
        get() = result.post.resource.data

    val ownerId
        get() = page.profileImages.firstOrNull()

    val parentId
        get() = page.bannerImages.firstOrNull()

    val status: String
        get() = page.categories.joinToString { it.localize() }

    val label: String
        get() = page.name
}
