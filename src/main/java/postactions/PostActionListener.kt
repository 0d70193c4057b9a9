package postactions

import android.view.View
import app.content.PostCategory
import app.media.Shareable
import app.navigation.NavigationNode
import pagedata.PageSection

/** What the user does on a page's header, its sections, shortcuts and posts. */
interface PostActionListener : app.shortcuts.PostSelectionPopUpListener,
    links.PageListener,
    listeners.MenuListener,
    listeners.ReactionDialogHost,
    app.listeners.SelectionListener,
    app.shortcuts.ShortcutArgsProvider,
    reactions.BadgeListener {
    /** The object the screen's callbacks synchronise on. */
    val lock: Any

    fun onPageSectionClicked(pageData: PageSection)
    fun onDescriptionExpandToggled(txt: Boolean)
    fun onCategoryClicked(category: PostCategory)
    fun onShortcutClicked(shortcut: NavigationNode.LeafNode)
    fun onParentShortcutClicked(shortcut: NavigationNode.ParentNode)
    fun onBadgeClicked()
    fun onSharePageClicked()
    fun onShareToPageClicked(shareable: Shareable)
    fun onCreateResourcePost(shareable: Shareable, pageId: String)
    override fun onShowPostSelectionPopUpClicked(anchor: View)
    fun onCreatePostClicked()
    fun onCreateArticleClicked()
    fun onCreateEventClicked()
    fun onSettingsClicked()
    fun onStatusesClicked()
    fun onSeeAllClicked()
    fun onPastPostsClicked()
    fun onUpcomingPostsClicked()
    fun onInterestedToggled(entityId: String, state: Boolean)

    /** The shortcut sheet's rows report here under the page's own names. */
    override fun onShortcutSelected(shortcut: NavigationNode.LeafNode) = onShortcutClicked(shortcut)

    override fun onShortcutActionSelected(shortcut: NavigationNode.ParentNode) = onParentShortcutClicked(shortcut)

    /** A chip of the page's badge row. */
    override fun onItemClicked(item: category.CategoryItem) = onBadgeClicked()

    /** A page's rows offer no promotions to select. */
    override fun onSelectionChanged(promotion: app.promotion.Promotion, selected: Boolean) {}
}
