package com.evtevan.v2.features.page.ui.screens

import adapters.MainListAdapter
import adapters.toAdapterItems
import app.content.ContentBase
import adapters.TreeNodeAdapter
import app.category.PageV2
import app.insights.PageStatistics
import app.listeners.SelectionListener
import app.navigation.NavigationNode
import app.pages2.PageListItem
import app.media.ReactionType
import app.shortcuts.ShortcutArgsProvider
import callbacks.ItemCallbacks
import com.evtevan.v2.core.ui.views.button.FollowButton
import connection.ConnectStateListener
import contracts.NavigationActions
import links.PageListener
import listeners.MenuListener
import listeners.ReactionDialogHost
import reactions.BadgeListener

/** The page screen's list, under the names the page screen calls: its listener roles. */
fun MainListAdapter.setActionListener(listener: NavigationActions?) { actionListener = listener }

fun MainListAdapter.setPageListener(listener: PageListener?) { pageListener = listener }

fun MainListAdapter.setSelectionListener(listener: SelectionListener?) { selectionListener = listener }

fun MainListAdapter.setDragListener(listener: ItemCallbacks?) { dragListener = listener }

fun MainListAdapter.setMenuListener(listener: MenuListener?) { menuListener = listener }

fun MainListAdapter.setDialogHost(host: ReactionDialogHost?) { dialogHost = host }

fun MainListAdapter.setBadgeListener(listener: BadgeListener?) { badgeListener = listener }

/** The page's first rows: its stats, tabs, create card and posts. */
fun MainListAdapter.bindInitialData(item: PageListItem, startExpanded: Boolean, posts: List<Any>) =
    showInitialData(item, startExpanded, false)

/** While the page reloads its rows are cleared; the loading animation stands in their place. */
fun MainListAdapter.showLoadingItems() = clear()

/** A further page of posts goes after the rows already shown. */
fun MainListAdapter.addPagedItems(items: List<Any>) = appendItems(toItems(items))

/** The load-more row is taken away once a load ends without new rows. */
fun MainListAdapter.clearProgressItem() = onLoadMoreComplete(null)

fun MainListAdapter.updatePageStatistics(statistics: PageStatistics) = setPageStatistics(statistics)

/** The post's row shows the reaction given: ReactionListHost's onReactionRemoved step sets it (BindableItem.removeReaction adds it). */
fun MainListAdapter.applyReaction(postId: String, reactionType: ReactionType, animated: Boolean) =
    onReactionRemoved(postId, reactionType, animated)

/** The post's row no longer shows the reaction taken back. */
fun MainListAdapter.removeReaction(postId: String, reactionType: ReactionType, animated: Boolean) =
    updateReactionAll(postId, reactionType, animated)

/** The pages the user is connected with get their follow state. */
fun MainListAdapter.applySelection(connectedPageIds: Collection<String>) =
    connectedPageIds.forEach { setFollowStatus(it, true) }

/** The position of the post row with this id, or -1. */
private fun MainListAdapter.positionOfPost(postId: String): Int =
    (0 until itemCount).firstOrNull { getItemKey(it) == postId } ?: -1

/** Rebinds the post row with this id with [payload]. */
private fun MainListAdapter.notifyPost(postId: String, payload: Any?) {
    val position = positionOfPost(postId)
    if (position >= 0) notifyItemChanged(position, payload)
}

fun MainListAdapter.expandPost(postId: String) = notifyPost(postId, "expand")

fun MainListAdapter.collapsePost(postId: String) = notifyPost(postId, "collapse")

fun MainListAdapter.expandPostOption(postId: String) = notifyPost(postId, "expand_option")

fun MainListAdapter.collapsePostOption(postId: String) = notifyPost(postId, "collapse_option")

/** A post changed elsewhere (the editor) takes its row's place, drawn anew. */
fun MainListAdapter.updatePost(postId: String, newContent: Any?) {
    val position = positionOfPost(postId)
    val row = (newContent as? ContentBase)?.let { toAdapterItems(listOf(it)).firstOrNull() }
    if (position >= 0 && row != null) updateItem(position, row, null)
}

fun MainListAdapter.removePost(postId: String) {
    val position = positionOfPost(postId)
    if (position >= 0) removeItem(position)
}

/** The page card shows its whole description or its first lines. */
fun MainListAdapter.setDescriptionExpanded(expanded: Boolean) =
    notifyItemRangeChanged(0, itemCount, if (expanded) "expand_description" else "collapse_description")

/** The shortcut tree under the names the page screen calls. */
fun TreeNodeAdapter.setListener(listener: ShortcutArgsProvider?) { this.listener = listener }

fun TreeNodeAdapter.submitShortcuts(node: NavigationNode) = setNavigationNode(node)

/** The page's sections: the tabs it shows. */
val PageV2.sections: List<PageV2.Tab> get() = tabs

/** The follow button reports its state changes to this listener. */
fun FollowButton.setStateListener(listener: ConnectStateListener?) { stateListener = listener }
