/*
 * A page's id, name and optional image as viewable content.
 */
package app.page

import app.feed.ViewableRepresentedContent
import app.image.ImageV2

class PageEntry(
    val pageId: String,
    val pageName: String,
    val image: ImageV2?
) : ViewableRepresentedContent
