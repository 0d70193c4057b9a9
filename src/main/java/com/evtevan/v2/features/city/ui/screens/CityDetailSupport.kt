package com.evtevan.v2.features.city.ui.screens

import android.view.View
import app.content.PostInteractionData
import app.insights.StatEvent
import app.media.ReactionType
import app.postcontext.PostContextParcel
import com.evtevan.v2.features.feed.ui.screens.PostMenuDialogFragment
import feedcards.FeedCard
import feedcards.FeedItemStore
import feedtracking.FeedTracking
import postfilter.PostMenuData
import java.util.WeakHashMap

/** The post's context on the given screen, which is the key of its card in the feed item store. */
internal fun PostInteractionData.itemKey(screen: FeedTracking.Screen): PostContextParcel =
    PostContextParcel(isRecommended, connectedWithPage, StatEvent.Screen.valueOf(screen.name), cityId, sharedIn)

private val feedItemStores = WeakHashMap<CityDetailActivity, FeedItemStore>()

/** The posts the city feed shows, for the menus opened on them. */
internal fun CityDetailActivity.feedItemStore(): FeedItemStore = feedItemStores.getOrPut(this) { FeedItemStore() }

/** A post that a member of its page wrote: the user may edit it. */
internal val PostMenuData.isByLoopMember: Boolean get() = canEdit

/** A post that the user wrote. */
internal val PostMenuData.isByCuratedAuthor: Boolean get() = isOwnPost

/**
 * Opens the menu of a post of the city feed. A post the feed doesn't hold (or a caller other than
 * the city feed) gets no menu; a member of the post's page gets the admin rows.
 */
@Suppress("UNUSED_PARAMETER")
internal fun PostMenuDialogFragment.Companion.show(
    context: Any,
    postId: String,
    pageId: String,
    feedItem: FeedCard,
    postByAnyLoopMember: Boolean,
    postByCuratedAuthor: Boolean,
    likedData: ReactionType?,
    anchor: View?,
) {
    val post = (context as? CityDetailActivity)?.feedItemStore()?.post(postId) ?: return
    val publishedAt = post.publishedAt ?: return
    show(context, pageId, postId, feedItem.postContext, publishedAt, post.unpublishAt, postByAnyLoopMember, anchor)
}
