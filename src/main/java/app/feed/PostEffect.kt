package app.feed

/**
 * Every PostEffect can be passed wherever any of these state, event or result types is expected.
 */
sealed interface PostEffect :
    FeedEvent,
    FeedState,
    FeedEvent2,
    FeedAction4,
    FeedState2,
    FeedState3,
    PostFeedState,
    PageSelectionState,
    EventState,
    ArticleState,
    ContentState,
    PostState,
    ContactState {

    sealed interface PublishEffect : PostEffect {
        data class PublishToCitiesEffect(val pageId: String, val postId: String) : PublishEffect
        data object PostCreatedEffect : PublishEffect
        data object Publishing : PublishEffect
    }
}
