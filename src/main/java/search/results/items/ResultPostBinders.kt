package search.results.items

import app.content.Event
import app.content.ScheduleItem
import app.feed2.PostViewHolder
import app.insights.StatEvent
import app.theme.ThemeColors
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2

// The post binders under the argument names the result rows use. A result row is read only: its
// header has no menu, and its text is shown collapsed.

internal fun PostViewHolder.Companion.bindHeaderData(
    headerBinding: ProfileHeaderBinding2,
    post: Event,
    canShowTip: Boolean,
    showDropCountDown: Boolean,
    themeColors: ThemeColors,
    reportComment: Boolean,
) = bindHeaderData(headerBinding, post, isReadOnly = true, isOpen = showDropCountDown, themeV2 = themeColors, showDetails = canShowTip)

/** The binders that the unpublished-post row names. */
internal object ResultPostBinder {

    fun bindHeaderData(
        headerBinding: ProfileHeaderBinding2,
        post: Event,
        opened: Boolean,
        editable: Boolean,
        theme: ThemeColors,
        processing: Boolean,
    ) = PostViewHolder.bindHeaderData(headerBinding, post, isReadOnly = !editable, isOpen = opened, themeV2 = theme, showDetails = false)

    fun bindContentText(
        contentBinding: PhotoCollectionItemBinding,
        postData: ScheduleItem,
        postHeaderData: Event,
        editable: Boolean,
        showMedia: Boolean,
        compactMode: Boolean,
        postContext: StatEvent.PostContext,
    ) = PostViewHolder.bindContentText(
        contentBinding, postData, postHeaderData, isExpanded = !compactMode, canExpand = editable, postContext = postContext
    )
}

internal val PostViewHolder.Companion.PostViewBinder: ResultPostBinder
    get() = ResultPostBinder
