package feed.model

import app.content.ContentItem

/** The post an official card shows, typed by the kind of card. */
val OfficialEventItem.status: ContentItem.ResourceItem.Event get() = getStatus()

val OfficialArticleItem.status: ContentItem.ResourceItem.Article get() = getStatus()

val OfficialPostItem.status: ContentItem.Post get() = getStatus()

val OfficialResourcePostPost.status: ContentItem.ResourceItem.PostWithResource get() = post
