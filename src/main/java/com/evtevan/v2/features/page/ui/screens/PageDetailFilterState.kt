/*
 * Adapts a page detail UI state into a PageListItem by copying its fields under the item's
 * property names; for example, isConnected becomes isEnabled and the page becomes filter.
 */
package com.evtevan.v2.features.page.ui.screens

import app.category.PageV2
import app.model.permission.CombinedUserPermissions
import app.navigation.NavigationNode
import app.pages2.PageListItem
import app.pages4.PageDetailUiState
import feed.model.CreateContentState
import feed.model.InterestEvent
import app.content.UserPostReactions

// Snapshot of the page detail UI state, taken once at construction
class PageDetailFilterState(uiState: PageDetailUiState) : PageListItem {
    override val content: CreateContentState = uiState.createPostVHU
    override val isEnabled: Boolean = uiState.isConnected
    private val tags = uiState.interestedEvents
    override val isHighlighted: Boolean = uiState.insightsExpanded
    override val isExpanded: Boolean = uiState.notificationsEnabled
    override val filter: PageV2 = uiState.page
    override val sorting: CombinedUserPermissions = uiState.userPermissions
    /**
     * Keeps only InterestEvent entries, so five feed items of which two are InterestEvents give a
     * two-element list.
     */
    override val items: List<InterestEvent> = uiState.feedItems.filterIsInstance<InterestEvent>()
    private val options: UserPostReactions = uiState.reactions
    override val settings: NavigationNode.ParentNode = uiState.shortcuts
}
