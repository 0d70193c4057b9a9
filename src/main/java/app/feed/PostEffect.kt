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

    /** The steps of a post created from a detail screen: it is being published, then done. */
    object PostCreated {
        val Pending: PostEffect get() = PublishEffect.Publishing

        fun Done(postId: String, pageId: String): PostEffect = PublishEffect.PublishToCitiesEffect(pageId, postId)
    }
}
