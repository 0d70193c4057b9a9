package app.vhu

import app.content.ContentItem
import app.content.PostInteractionData
import app.insights.StatEvent

/**
 * A post shown small in a widget list, with the city it is shown for and the pages the user is
 * connected to. The defaults read the post through VhuPostMapper.
 */
interface SmallResourcePostContract {
    val cityId: String?
    val connectedPageIds: Set<String>
    val post: ContentItem

    /** The post's id, which the widget rows compare and report. */
    val id: String
        get() = post.id

    /** The id of the page that published the post. */
    val pageId: String
        get() = post.pageId

    /** What a tap on the row reports with it: the post's interaction data. */
    fun buildSource(): PostInteractionData = VhuPostMapper.toSmallPost(this)

    /** The same interaction data, read as a property by some rows. */
    val source: PostInteractionData
        get() = buildSource()

    /** The key that tells the post's rows apart: its id. */
    val slug: String
        get() = id

    fun resolveTitle(): String = VhuPostMapper.getPostId(this)

    fun resolveSubtitle(): String = VhuPostMapper.getPostTitle(this)

    fun accepts(pageId: String): Boolean = VhuPostMapper.containsPage(this, pageId)

    fun resolveLabel(): String = VhuPostMapper.getSubtitle(this)

    fun loadPages(screen: StatEvent.Screen): List<StatEvent> = VhuPostMapper.buildScreenItems(this, screen)
}
