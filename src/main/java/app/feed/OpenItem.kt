package app.feed

/** Opens a feed item (a page, an event, an article…) of this id and type. */
data class OpenItem(val itemId: String, val itemType: String) : FeedAction2

/** Opens a post's detail, read only. */
data class OpenDetail(val id: String) : FeedAction2

/** Opens a post's detail for editing, with the post as it is shown. */
data class OpenEditableDetail(val id: String, val payload: app.content.ContentItem?) : FeedAction2
