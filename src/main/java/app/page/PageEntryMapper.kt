/*
 * Converts feed page items into PageEntry values, preserving list order.
 */
package app.page

import app.feed3.FeedItem

fun List<FeedItem.Page>.toPageEntries() =
    this.map {
        PageEntry(
            pageId = it.name4,
            pageName = it.title3,
            image = it.image
        )
    }
