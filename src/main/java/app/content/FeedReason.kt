package app.content

/**
 * Why a channel filter shows its posts: the page is one the city follows officially, or its page
 * or post categories match the city's.
 */
sealed interface FeedReason {
    data object PageFollowed : FeedReason

    data class PageRelatedWithConnectedCity(val categories: List<*>) : FeedReason

    data class PostCategoriesInCity(val categories: List<*>) : FeedReason
}
