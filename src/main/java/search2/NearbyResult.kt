package search2

import app.feed3.ArticleSearchItem

/**
 * Detailed result that narrows result to an ArticleSearchItem.
 */
class NearbyResult(
    override val result: ArticleSearchItem
) : SearchResult.Detailed
