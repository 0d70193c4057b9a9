/*
 * Pairs a shareable with an Android View anchor, so any holder of this event keeps that view
 * referenced.
 */
package app.feed

import android.view.View
import app.media.Shareable

data class OpenSharePopUp(
    val anchor: View,
    val shareable: Shareable
) : PostEvent, FeedEvent, FeedIntent, Action, ReactionAction, Event, ListEvent, Intent,
    PostEvents, PostEvents.Action, PostAction, PageEvent, ArticleEvent
