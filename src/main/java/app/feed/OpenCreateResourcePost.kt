/*
 * Carries an entity id and a shareable, and can be used wherever any of its many event interfaces
 * is expected.
 */
package app.feed

import app.media.Shareable

data class OpenCreateResourcePost(
    val entityId: String,
    val shareable: Shareable
) : PostEvent, FeedEvent, FeedIntent, Action, ReactionAction, Event, PostEvents, ListEvent, Intent,
    PostEvents.Action, PostAction, PageEvent, ArticleEvent
