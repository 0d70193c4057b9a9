/*
 * Wraps a page item, keeping its optional image, its name and a formatted category line.
 */
package search2

import app.category3.CategoryFormatter
import app.feed3.ContentItem
import app.image.ImageV2

data class Page(val page: ContentItem.Page) {
    val owner: ImageV2? = page.image
    val title: String = page.name
    val displayTitle: String = CategoryFormatter.formatPageCategories(page)
}
