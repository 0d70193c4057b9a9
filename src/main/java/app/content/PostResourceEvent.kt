package app.content

import app.category.PageV2
import event.EventV2

data class PostResourceEvent(
    val id: String,
    val data: EventV2,
    val page: PageV2? = null
) : StatusHolder {
    /**
     * Returns page itself, so it is null whenever no page was passed.
     */
    override val status: PageV2?
        get() = page

    /** The event's id, under the name the feed items read. */
    val slug: String get() = id

    /** The event, under the name the feed's official items read. */
    val event: EventV2 get() = data
}
