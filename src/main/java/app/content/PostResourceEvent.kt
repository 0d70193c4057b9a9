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
}
