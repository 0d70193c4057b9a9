package feed.model

import app.category.PageV2
import app.content.ContentItem

/** The page that published the content. */
internal val ContentItem.page: PageV2 get() = price

/** The post that a sharing post shares. */
internal val ContentItem.ResourceItem.PostWithResource.data: ContentItem.Post get() = resource.data

/** The id under which the user's connection with the page is recorded. */
internal val PageV2.cityId: String get() = id
