package feed.model

import app.content.ContentItem
import app.content.ContentItem.Post
import app.content.ContentItem.ResourceItem.Article
import app.content.ContentItem.ResourceItem.Event
import app.content.ContentItem.ResourceItem.PostWithResource

/**
 * Converts provided [ContentItem] into [Item] object
 *
 * @param cityId Identifier of currently selected city
 * @param connectedWithCity Marker of connection to the current city
 * @param connectedWithPage Marker of connection to the page of a linked resource
 * @param hasIcon Marker of if resource has an icon picture
 * @param shouldExcerpt Marker of if the item should be excerpted
 * @return Ready to use [Item] of specified [ContentItem]
 */
fun ContentItem.toItem(
    cityId: String? = null,
    connectedWithCity: Boolean = false,
    connectedWithPage: Boolean = false,
    hasIcon: Boolean = false,
    shouldExcerpt: Boolean = true,
): Item {
    // Branches are checked top to bottom and the first match wins; any other ContentItem becomes
    // OfficialResourcePostGeneric. connectedWithPage reaches only the PostWithResource item, while
    // hasIcon and shouldExcerpt reach only the generic one.
    return when (this) {
        is Post -> OfficialPostItem(
            cityId = cityId,
            connectedWithPage = connectedWithCity,
            post = this,
        )

        is Article -> OfficialArticleItem(
            cityId = cityId,
            connectedWithPage = connectedWithCity,
            post = this,
        )

        is Event -> OfficialEventItem(
            cityId = cityId,
            connectedWithPage = connectedWithCity,
            post = this,
        )

        is PostWithResource -> OfficialResourcePostPost(
            cityId = cityId,
            connectedWithPage = connectedWithCity,
            post = this,
            connectedWithSharingPage = connectedWithPage,
        )

        else -> OfficialResourcePostGeneric(
            cityId = cityId,
            connectedWithPage = connectedWithCity,
            post = this,
            shouldExcerpt = shouldExcerpt,
            hasIcon = hasIcon,
        )
    }
}

/**
 * Converts every [ContentItem] of the list into an [Item], marking connections found in [connectedPageIds]
 */
fun List<ContentItem>.toItems(
    cityId: String? = null,
    shouldExcerpt: Boolean = true,
    connectedPageIds: Set<String>,
): List<Item> {
    // Output keeps the input order and size. hasIcon is not passed, so it stays false, and items
    // that are not PostWithResource get connectedWithPage false. With an empty connectedPageIds,
    // every flag is false.
    return map { contentItem ->
        contentItem.toItem(
            cityId = cityId,
            connectedWithCity = connectedPageIds.contains(contentItem.page.id),
            connectedWithPage = (contentItem as? PostWithResource)
                ?.let { connectedPageIds.contains(it.data.page.id) }
                ?: false,
            shouldExcerpt = shouldExcerpt,
        )
    }
}
