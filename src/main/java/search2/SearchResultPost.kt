package search2

import app.feed3.UnpublishedItem as UnpublishedSearchItem

/**
 * Detailed result for an unpublished post; its row is PostItem.
 */
class SearchResultPost(
    override val result: UnpublishedSearchItem
) : SearchResult.Detailed
