package app.pages2

import app.category.PageV2
import app.content.ContentItem
import app.content.UserPostReactions
import app.model.permission.CombinedUserPermissions
import app.navigation.NavigationNode
import feed.model.CreateContentState

/**
 * A loaded page as its detail screen renders it: the page, the user's relation to it and its posts.
 */
interface PageListItem {
    val page: PageV2
    val isConnected: Boolean
    val notificationsEnabled: Boolean
    val permissions: CombinedUserPermissions?
    val posts: List<ContentItem>
    val shortcuts: NavigationNode.ParentNode?
    val createPostVHU: CreateContentState?
        get() = null
    val insightsExpanded: Boolean
        get() = false

    /** The posts the user has reacted to, which show as liked. */
    val reactions: UserPostReactions?
        get() = null

    /** The page's tabs that are not hidden. */
    val pageTabs: PageTabs
        get() = PageTabs(page.tabs.filterNot { it.isHidden })
}
